/*
 * Gives scripts static text, rectangle and item drawing onto a PoseStack, plus the GUI-scaled
 * screen size and text width for layout. Font and window are looked up from the Minecraft instance
 * on every call rather than held.
 */
package com.teltavel.rsmc.scripting

import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.platform.Window
import com.mojang.blaze3d.vertex.PoseStack
import kotlin.jvm.JvmStatic
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.Gui

@Suppress("unused","SpellCheckingInspection")
object RenderHooks {

    private val fontRenderer : Font
        get() = Minecraft.getInstance().font

    private val mainWindow : Window
        get() = Minecraft.getInstance().window

    /**
     * Width in GUI-scaled pixels, the units the draw calls below take for x and y.
     */
    @JvmStatic
    val scaledWidth : Int
        get() = mainWindow.guiScaledWidth

    @JvmStatic
    val scaledHeight : Int
        get() = mainWindow.guiScaledHeight

    @JvmStatic
    fun getStringWidth(text : String) : Int {
        return fontRenderer.width(text)
    }

    @JvmStatic
    fun drawString(poses: PoseStack, text : String, x : Float, y : Float, color : Int) : Int {
        return fontRenderer.draw(poses, text, x, y, color)
    }

    @JvmStatic
    fun drawStringWithShadow(poses: PoseStack, text : String, x : Float, y : Float, color : Int) : Int {
        return fontRenderer.drawShadow(poses, text, x, y, color)
    }

    /**
     * Shifts x left by half the text width using integer division: text 41 wide at x = 100 is
     * drawn from 80.
     */
    @JvmStatic
    fun drawCenteredString(poses: PoseStack, text : String, x : Int, y : Int, color : Int) {
        drawString(poses, text, (x -  getStringWidth(text) / 2).toFloat(), y.toFloat(), color)
    }

    @JvmStatic
    fun drawCenteredStringWithShadow(poses: PoseStack, text : String, x : Int, y : Int, color : Int) {
        drawStringWithShadow(poses, text, (x -  getStringWidth(text) / 2).toFloat(), y.toFloat(), color)
    }

    /**
     * color is passed to Gui.fill as packed ARGB.
     */
    @JvmStatic
    fun fillRect(poses: PoseStack, left : Int, top : Int, right : Int, bottom : Int, color : Int) {
        Gui.fill(poses, left, top, right, bottom, color)
    }

    @JvmStatic
    fun drawItemStack(wrapper : ItemWrapper, x : Int, y : Int) {
        RenderUtils.drawItemStack(wrapper.stack, x, y)
    }

}
