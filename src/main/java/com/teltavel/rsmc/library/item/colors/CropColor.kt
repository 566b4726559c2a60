/*
 * Returns the fixed colour 0x4A8F28 for every layer, both as a block and as an item. The nullable
 * world and position are never read, so nulls there are harmless.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.library.item.colors.delegated.BlockColorDelegate
import net.minecraft.core.BlockPos
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.BlockAndTintGetter
import net.minecraft.world.level.block.state.BlockState

// Seaweed and crops on a patch
object CropColor : BlockColorDelegate {
    override fun getColor(state: BlockState, world: BlockAndTintGetter?, pos: BlockPos?, layer: Int) = 0x4A8F28

    override fun getColor(stack: ItemStack, layer: Int) = 0x4A8F28
}
