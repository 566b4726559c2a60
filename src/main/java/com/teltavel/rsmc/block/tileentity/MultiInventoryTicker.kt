/*
 * Passes every instanceData entry whose key resolves through world.m_46003_ to updateInstance with
 * an amount of 1, then calls m_6596_ once if any update returned true.
 */
package com.teltavel.rsmc.block.tileentity

import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.entity.BlockEntityTicker
import net.minecraft.world.level.block.state.BlockState

class MultiInventoryTicker<D: MultiInventoryData, T: BlockEntityMultiInventory<D>>: BlockEntityTicker<T> {
    override fun m_155252_(world: Level, pos: BlockPos, state: BlockState, entity: T) {
        var changed = false

        entity.instanceData.forEach {
            val player = world.m_46003_(it.key) ?: return@forEach
            // The call sits left of || so each entry is updated even after changed is already
            // true.
            changed = entity.updateInstance(it.value as D, world, player, 1) || changed
        }

        if (changed) {
            entity.m_6596_()
        }
    }
}
