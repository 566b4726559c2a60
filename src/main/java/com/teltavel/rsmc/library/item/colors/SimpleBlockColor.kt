/*
 * Tints both blocks and items by layer index from a fixed array, ignoring state, world and
 * position. getOrElse gives white for any index outside the array, so a two-colour array leaves
 * layer 2 white.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.library.item.colors.delegated.BlockColorDelegate
import net.minecraft.core.BlockPos
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.BlockAndTintGetter
import net.minecraft.world.level.block.state.BlockState

class SimpleBlockColor(private val colors: IntArray) : BlockColorDelegate {
    override fun getColor(state: BlockState, world: BlockAndTintGetter?, pos: BlockPos?, layer: Int) = colors.getOrElse(layer) { 0xFFFFFF }

    override fun getColor(stack: ItemStack, layer: Int) = colors.getOrElse(layer) { 0xFFFFFF }
}
