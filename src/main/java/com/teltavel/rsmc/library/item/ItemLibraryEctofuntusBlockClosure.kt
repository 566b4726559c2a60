/*
 * Each call builds a new block whose properties take a material, the lightLevel function reference
 * and the values -1f and 10000f.
 */
package com.teltavel.rsmc.library.item

import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.material.Material

internal object ItemLibraryEctofuntusBlockClosure : () -> Block {
    override fun invoke(): Block {
        return Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60953_(::lightLevel).m_60913_(-1f, 10000f))
    }

    /**
     * Ignores the given state, so every state of the block reports the same value, 10.
     */
    private fun lightLevel(state: BlockState): Int {
        return 10
    }
}
