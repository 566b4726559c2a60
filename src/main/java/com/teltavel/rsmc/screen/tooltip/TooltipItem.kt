/*
 * Defines the contract for one tooltip row: a fixed pixel size that `Tooltip` uses for layout, a
 * draw call at a given corner, and a default font taken from the client.
 */
package com.teltavel.rsmc.screen.tooltip

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Font

interface TooltipItem {
    val width: Int
    val height: Int
    val font: Font get() {
        return Minecraft.getInstance().font
    }
    fun render(poses: PoseStack, x: Int, y: Int, textColor: Int)
}
