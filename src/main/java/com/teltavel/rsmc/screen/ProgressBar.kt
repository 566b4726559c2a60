/*
 * Each constant draws part of one texture region, sized by percent after it is clamped to the
 * range 0 to 1.
 */
package com.teltavel.rsmc.screen

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.GuiComponent

/** Draws the filled part of a progress texture at (u, v), growing in the named direction. */
enum class ProgressBar {
    LEFT_TO_RIGHT {
        override fun draw(poses: PoseStack, x: Int, y: Int, u: Int, v: Int, width: Int, height: Int, percent: Float, gui: GuiComponent) {
            // Example: a width of 24 at 0.5 draws 12 pixels from the left.
            val filled = (width * percent.coerceIn(0f, 1f)).toInt()
            gui.m_93228_(poses, x, y, u, v, filled, height)
        }
    },
    BOTTOM_TO_TOP {
        override fun draw(poses: PoseStack, x: Int, y: Int, u: Int, v: Int, width: Int, height: Int, percent: Float, gui: GuiComponent) {
            val filled = (height * percent.coerceIn(0f, 1f)).toInt()
            // Example: a height of 17 at 0.5 gives 8 rows, drawn from y + 9 and v + 9, so the bar
            // rests on the bottom edge.
            gui.m_93228_(poses, x, y + height - filled, u, v + height - filled, width, filled)
        }
    };

    abstract fun draw(poses: PoseStack, x: Int, y: Int, u: Int, v: Int, width: Int, height: Int, percent: Float, gui: GuiComponent)
}
