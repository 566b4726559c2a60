/*
 * Keeps the first visible row in scrollIndex and the hovered row in hoveredIndex. drawScreen
 * clamps the scroll, draws the visible rows, records the hover and draws a scroll bar.
 * mouseScrolled and mouseClicked only change or read that state, so a click acts on the hover from
 * the last drawn frame.
 */
package com.teltavel.rsmc.screen

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.GuiComponent
import kotlin.math.min
import kotlin.math.sign

/**
 * A list of rows of [slotHeight] at ([xPos], [yPos]) inside its screen, scrolled a row at a time.
 * Clicks go to the row the mouse was over in the last [drawScreen].
 */
abstract class RSMCGuiScrollingList(
    private val xPos: Int,
    private val yPos: Int,
    protected val listWidth: Int,
    protected val listHeight: Int,
    private val slotHeight: Int,
) {
    private var scrollIndex = 0
    private var hoveredIndex: Int? = null

    abstract fun getSize(): Int

    abstract fun elementClicked(index: Int, button: Int)

    abstract fun renderElement(poses: PoseStack, index: Int, x: Int, y: Int)

    abstract fun elementMouseOver(poses: PoseStack, index: Int, mouseX: Int, mouseY: Int, screenWidth: Int, screenHeight: Int)

    private val visibleRows get() = listHeight / slotHeight
    private val maxScroll get() = (getSize() - visibleRows).coerceAtLeast(0)

    fun drawScreen(poses: PoseStack, left: Int, top: Int, mouseX: Int, mouseY: Int, screenWidth: Int, screenHeight: Int) {
        // Clamped every frame because getSize may shrink between frames.
        scrollIndex = scrollIndex.coerceIn(0, maxScroll)
        val x = left + xPos
        val y = top + yPos
        hoveredIndex = null
        for (index in scrollIndex until min(getSize(), scrollIndex + visibleRows)) {
            val rowY = y + (index - scrollIndex) * slotHeight
            renderElement(poses, index, x, rowY)
            // The ranges are half-open, so a point on the line between two rows belongs to the
            // lower row.
            if (mouseX in x until x + listWidth && mouseY in rowY until rowY + slotHeight) hoveredIndex = index
        }
        if (maxScroll > 0) {
            // This is reached only when there are more rows than fit, so getSize and maxScroll are
            // both positive here. Example: a height of 100 with slots of 14 shows 7 rows; 20
            // entries give a maxScroll of 13 and a 35-pixel bar, which sits at y + 65 when fully
            // scrolled.
            val barHeight = (listHeight * visibleRows / getSize()).coerceAtLeast(8)
            val barY = y + (listHeight - barHeight) * scrollIndex / maxScroll
            GuiComponent.m_93172_(poses, x + listWidth - 2, barY, x + listWidth, barY + barHeight, 0x80FFFFFF.toInt())
        }
        hoveredIndex?.let { elementMouseOver(poses, it, mouseX, mouseY, screenWidth, screenHeight) }
    }

    fun mouseScrolled(left: Int, top: Int, mouseX: Double, mouseY: Double, amount: Double): Boolean {
        val x = left + xPos
        val y = top + yPos
        if (mouseX < x || mouseX >= x + listWidth || mouseY < y || mouseY >= y + listHeight) return false
        // Moves one row per event, whatever the amount; a positive amount scrolls toward the top.
        scrollIndex = (scrollIndex - amount.sign.toInt()).coerceIn(0, maxScroll)
        return true
    }

    fun mouseClicked(button: Int): Boolean {
        val index = hoveredIndex ?: return false
        elementClicked(index, button)
        return true
    }
}
