/*
 * A block whose collision shape is empty for every state and position, so entities move through
 * it; everything else about it, including how it looks, is left to Block and the given properties.
 */
package com.teltavel.rsmc.block

import net.minecraft.core.BlockPos
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.shapes.CollisionContext
import net.minecraft.world.phys.shapes.Shapes
import net.minecraft.world.phys.shapes.VoxelShape

// A passage of the Abyss: it looks solid but can be walked through
class BlockAbyssalPassage(properties: BlockBehaviour.Properties) : Block(properties) {
    override fun getCollisionShape(state: BlockState, world: BlockGetter, pos: BlockPos, context: CollisionContext): VoxelShape =
        Shapes.empty()
}
