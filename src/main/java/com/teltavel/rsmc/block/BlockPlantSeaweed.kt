/*
 * A crop that can only stand in fluid. It reports the Fluids.f_76193_ fluid state whatever its
 * block state, requires that fluid at its own and the m_7494_ position before BlockCrop's own
 * check runs, and accepts no fluid through LiquidBlockContainer.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.droptable.DropPicker
import net.minecraft.core.BlockPos
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.LevelReader
import net.minecraft.world.level.block.LiquidBlockContainer
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.material.Fluid
import net.minecraft.world.level.material.FluidState
import net.minecraft.world.level.material.Fluids

class BlockPlantSeaweed(
    properties: BlockBehaviour.Properties,
    dropPickers: List<DropPicker>
) : BlockCrop(properties, dropPickers), LiquidBlockContainer {

    override fun m_5888_(state: BlockState): FluidState {
        return Fluids.f_76193_.m_76145_()
    }

    override fun m_7898_(state: BlockState, world: LevelReader, pos: BlockPos): Boolean {
        // Both fluid tests must pass before the crop rules are consulted; a dry position or a dry
        // m_7494_ neighbour returns false at once.
        return if (!world.m_6425_(pos).m_192917_(Fluids.f_76193_)) {
            false
        } else if (!world.m_6425_(pos.m_7494_()).m_192917_(Fluids.f_76193_)) {
            false
        } else {
            super.m_7898_(state, world, pos)
        }
    }

    /**
     * Returns false for every position, state and fluid, as m_7361_ below does.
     */
    override fun m_6044_(worldIn: BlockGetter, pos: BlockPos, state: BlockState, fluidIn: Fluid): Boolean {
        return false
    }

    override fun m_7361_(worldIn: LevelAccessor, pos: BlockPos, state: BlockState, fluidStateIn: FluidState): Boolean {
        return false
    }
}
