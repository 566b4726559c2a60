/*
 * Implements a decorative statuette block that keeps a MetalItemKit reference and adds one
 * behaviour: a fixed, narrow column shape used for every state and context instead of a full cube.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.library.kit.MetalItemKit
import net.minecraft.core.BlockPos
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour.Properties
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.shapes.CollisionContext
import net.minecraft.world.phys.shapes.Shapes
import net.minecraft.world.phys.shapes.VoxelShape

class BlockStatuette(properties: Properties, val metalItemKit: MetalItemKit) :
    Block(properties) {

    override fun getShape(
        state: BlockState,
        worldIn: BlockGetter,
        pos: BlockPos,
        context: CollisionContext,
    ): VoxelShape {
        return SHAPE
    }

    companion object {
        /**
         * In pixels the column spans 6 to 10 on both horizontal axes and 0 to 10 high, centred on
         * the block.
         */
        private val SHAPE = Shapes.box(0.375,0.0,0.375,0.625,0.625,0.625)
    }
}
