/*
 * Bird snare whose owner is the entity that placed it. On placement, that placer is recorded in
 * the BlockEntityBirdSnare at the position, and the owner check in m_5880_ reads it back through
 * the same block entity. A ticker is returned only when the level's f_46443_ flag is false.
 * Placement is allowed only above certain materials. The shape is a narrow centred column.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.BlockEntityBirdSnare
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.LevelReader
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.EntityBlock
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityTicker
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.shapes.CollisionContext
import net.minecraft.world.phys.shapes.VoxelShape

class BlockBirdSnare(properties: BlockBehaviour.Properties) : Block(properties), EntityBlock {

    override fun m_6402_(
        world: Level,
        pos: BlockPos,
        state: BlockState,
        placer: LivingEntity?,
        stack: ItemStack,
    ) {
        // With no placer, or no snare block entity at pos, init is never called, so the snare has
        // no recorded owner.
        if (placer == null) return
        val trap = world.m_7702_(pos) as? BlockEntityBirdSnare ?: return
        trap.init(placer)
    }

    override fun m_142194_(pos: BlockPos, state: BlockState): BlockEntity {
        return BlockEntityBirdSnare(pos, state)
    }

    @Suppress("DEPRECATION")
    override fun <T : BlockEntity> m_142354_(
        world: Level,
        state: BlockState,
        type: BlockEntityType<T>,
    ): BlockEntityTicker<T>? {
        // Every type T gets the same shared ServerTicker object, so the cast is unchecked. When
        // f_46443_ is true, no ticker is returned at all.
        @Suppress("UNCHECKED_CAST")
        return if (world.f_46443_) null else BlockEntityBirdSnare.ServerTicker as BlockEntityTicker<T>
    }

    // Only the owner of the snare can break it.
    @Suppress("DEPRECATION")
    override fun m_5880_(state: BlockState, player: Player, world: BlockGetter, pos: BlockPos): Float {
        val trap = world.m_7702_(pos) as? BlockEntityBirdSnare ?: return super.m_5880_(state, player, world, pos)
        // Non-owners get -1.0f. If no snare block entity is found, the superclass value is used
        // and ownership is not checked.
        if (!trap.isOwner(player)) return -1.0f
        return super.m_5880_(state, player, world, pos)
    }

    @Suppress("DEPRECATION")
    override fun m_7898_(state: BlockState, world: LevelReader, pos: BlockPos): Boolean {
        // The block below (pos.m_7495_()) must have a material for which m_76333_() is true.
        return world.m_8055_(pos.m_7495_()).m_60767_().m_76333_()
    }

    companion object {
        /**
         * Spans 6 to 10 on x and z and 0 to 16 on y: a column a quarter of the block wide,
         * centred. Every state uses this shape.
         */
        val SHAPE: VoxelShape = m_49796_(6.0, 0.0, 6.0, 10.0, 16.0, 10.0)
    }

    @Suppress("DEPRECATION")
    override fun m_5940_(
        state: BlockState,
        worldIn: BlockGetter,
        pos: BlockPos,
        context: CollisionContext,
    ): VoxelShape {
        return SHAPE
    }
}
