/*
 * Supplies charming table block entities through a singleton function object that takes a position
 * and a block state.
 */
package com.teltavel.rsmc.library.tileentity

import com.teltavel.rsmc.block.tileentity.BlockEntityCharmingTable
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.state.BlockState

internal object BlockEntityLibraryCharmingTableClosure : (BlockPos, BlockState) -> BlockEntityCharmingTable {
    override fun invoke(pos: BlockPos, state: BlockState): BlockEntityCharmingTable {
        // Each call constructs a new instance.
        return BlockEntityCharmingTable(pos, state)
    }
}
