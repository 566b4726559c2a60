/*
 * Holds a recipe outcome: the output stacks, the progress needed, the success rate, the count, the
 * input alternatives and a callback that consumes inputs. Wrapped is the serialized form and turns
 * into a result with empty inputs.
 */
package com.teltavel.rsmc.recipe

import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipItemStacks
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

data class RecipeResult(
    private val rawOutput: List<ItemStack>,
    val progressRequired: Int = 1,
    val successRate: Double = 1.0,
    val count: Number = 1,
    val input: List<List<ItemStack>> = listOf(),
    val consumeInput: (Player, Container) -> Unit = { _, _ -> }
) {
    // Each read returns fresh copies, so callers can change the stacks without altering rawOutput.
    val output get() = rawOutput.map { it.copy() }
    // Built once at construction: one entry shows all input stacks, followed by one text entry per
    // input slot listing its alternatives' names.
    val tooltip = Tooltip(
        listOf(
            TooltipItemStacks(input)
        ) + input.map { TooltipTextComponent(it.map { it.hoverName }) }
    )

    class Wrapped(
        val output: List<ItemStackDef>,
        val progress: Int = 1,
        val success: Double = 1.0,
        val count: Double = 1.0
    ) {
        // Input stays empty and consumeInput does nothing.
        val result get() = RecipeResult(output.map { it.itemStack }, progress, success, count)
    }
}
