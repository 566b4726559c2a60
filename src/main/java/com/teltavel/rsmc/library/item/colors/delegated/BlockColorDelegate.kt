package com.teltavel.rsmc.library.item.colors.delegated

import net.minecraft.core.BlockPos
import net.minecraft.world.level.BlockAndTintGetter
import net.minecraft.world.level.block.state.BlockState

/**
 * Block color handler for supporting the ItemColorDelegate interface
 */
interface BlockColorDelegate : ItemColorDelegate {

    /**
     * Get the color that should be applied to the block
     */
    fun getColor(state: BlockState, world: BlockAndTintGetter?, pos: BlockPos?, layer: Int): Int

}
