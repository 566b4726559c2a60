/*
 * Draws a grid of 16-pixel item slots at an 18-pixel pitch. Each slot holds a list of alternative
 * stacks, and the slot shows one alternative at a time, cycling through them once per 20 game
 * ticks. The grid size comes from a jline `Size`, which defaults to one row with a column for each
 * slot.
 */
package com.teltavel.rsmc.screen.tooltip

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Gui
import net.minecraft.world.item.ItemStack
import org.jline.terminal.Size

class TooltipItemStacks(
    private val stacks: List<List<ItemStack>>,
    private val size: Size = Size(stacks.size, 1),
) : TooltipItem {
    override val width: Int = 18 * size.columns
    override val height: Int = 18 * size.rows

    override fun render(
        poses: PoseStack,
        x: Int,
        y: Int,
        textColor: Int,
    ) {
        // This requires a loaded level, because `!!` throws when none is loaded.
        val baseRenderIndex = Minecraft.getInstance().level!!.gameTime / 20L
        val itemRenderer = Minecraft.getInstance().itemRenderer
        repeat(size.rows) { row ->
            val yOffset = row * 18
            val yRender = y + yOffset
            repeat(size.columns) { col ->
                val xOffset = col * 18
                val xRender = x + xOffset
                Gui.fill(poses, xRender, yRender, xRender + 16, yRender + 16, 0x60FFFFFF)

                // Slots are read row by row. Cells past the end of `stacks` show an empty stack.
                val stack = stacks.getOrNull(row * size.columns + col) ?: listOf(ItemStack.EMPTY)
                // Picks the alternative for this slot. For example, at gameTime 100 the base index
                // is 5, and with 3 alternatives the slot shows index 2.
                val renderIndex = baseRenderIndex % stack.size
                val item = stack[renderIndex.toInt()]
                itemRenderer.renderAndDecorateItem(item, xRender, yRender, 0xFFFFFF)
                itemRenderer.renderGuiItemDecorations(font, item, xRender, yRender)
            }
        }
    }

    companion object {
        /**
         * Turns each stack into a slot with a single alternative, so that slot never cycles.
         */
        fun single(stacks: List<ItemStack>, size: Size = Size(stacks.size, 1)): TooltipItemStacks {
            return TooltipItemStacks(stacks.map { listOf(it) }, size)
        }
    }

}
