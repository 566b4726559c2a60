/*
 * Draws a floating tooltip next to the mouse from a vertical stack of tooltip items, each of which
 * reports its own size and draws itself. The item list comes from a supplier, so it is rebuilt on
 * every render and can change between frames. `render` places the box to the right of and above
 * the cursor, pulls it back inside the screen, draws the background, then draws the items top to
 * bottom at a raised depth. The item renderer's blit offset is saved before drawing and restored
 * afterwards.
 */
package com.teltavel.rsmc.screen.tooltip

import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component

class Tooltip(
    val getItems: () -> List<TooltipItem>
) {
    /**
     * Wraps a fixed list in a supplier that always returns that same list.
     */
    constructor(items: List<TooltipItem>) : this({ items })
    private fun getWidth(items: List<TooltipItem>): Int = items.maxOf(TooltipItem::width)
    private fun getHeight(items: List<TooltipItem>): Int = items.sumOf(TooltipItem::height)
    fun render(
        poses: PoseStack,
        mouseX: Int,
        mouseY: Int,
        screenWidth: Int,
        screenHeight: Int,
        color1: Int,
        color2: Int,
        color3: Int,
        extra: List<TooltipItem> = listOf(),
    ) {
        val items = this.getItems() + extra
        // This early return is required, because `maxOf` in `getWidth` throws on an empty list.
        if (items.isEmpty()) return
        val x = mouseX + 12
        val y = mouseY - 12
        val width = this.getWidth(items)
        val height = this.getHeight(items)
        // If the box would overflow the right edge, it is aligned to that edge. For example, with
        // mouseX 150, width 60 and screenWidth 200, x is 162, and 162 + 60 > 200, so renderX
        // becomes 140.
        val renderX = if (x + width > screenWidth) screenWidth - width else x
        // A 6-pixel margin is kept at the bottom when clamping.
        val renderY = if (y + height + 6 > screenHeight) screenHeight - height - 6 else y

        // Saved so the shared item renderer's offset can be put back after the tooltip is drawn.
        val f = Minecraft.getInstance().itemRenderer.blitOffset
        Minecraft.getInstance().itemRenderer.blitOffset = 400F
        poses.pushPose()
        val matrix4f = poses.last().pose()
        RenderUtils.drawTooltipBackground(matrix4f, 400, renderX, renderY, width, height - 2, color1, color2, color3)
        // Raises the items to the same 400 depth used for the background.
        poses.translate(0.0, 0.0, 400.0)
        var yOffset = 0
        // Items stack vertically, each starting at the sum of the heights of the items above it.
        items.forEach {
            it.render(poses, renderX, renderY + yOffset, color2)
            yOffset += it.height
        }
        poses.popPose()

        Minecraft.getInstance().itemRenderer.blitOffset = f
    }

    companion object {
        fun one(component: Component): Tooltip {
            return Tooltip(listOf<TooltipItem>(TooltipTextComponent(component)))
        }

        fun mapped(components: List<Component>): Tooltip {
            return Tooltip(components.map { TooltipTextComponent(it) })
        }
    }
}
