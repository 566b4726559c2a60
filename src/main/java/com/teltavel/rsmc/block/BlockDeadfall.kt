/*
 * Defines a trap block whose BlockEntityDeadfall is tied to the living entity that places it, and
 * which works together with a mimic block, Blocks.f_50652_. On placement, the block either swaps
 * places with a mimic found at the position from m_7495_, or lets a Player spend one mimic from
 * their inventory to set it at the position from m_7494_. The block entity's owner check feeds
 * m_5880_. A shared ServerTicker is handed out only when f_46443_ is false.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.BlockEntityDeadfall
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import net.minecraft.core.BlockPos
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.LevelReader
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.EntityBlock
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityTicker
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.shapes.CollisionContext
import net.minecraft.world.phys.shapes.VoxelShape

/**
 * Deadfall trap block, owned by the entity that placed it.
 */
internal class BlockDeadfall(properties: BlockBehaviour.Properties) : Block(properties), EntityBlock {
    override fun m_6402_(world: Level, pos: BlockPos, state: BlockState, placer: LivingEntity?, stack: ItemStack) {
        // With a null placer no init runs, so the block entity is left with no owner.
        if (placer == null) return

        // The swap path runs first; when it succeeds, pos now holds the mimic, so the init below
        // must be skipped.
        val success = placeExistingTrap(world, pos, placer)
        if (success) return

        val trap = world.m_7702_(pos) as? BlockEntityDeadfall ?: return
        trap.init(placer)

        // Only a Player has an inventory to draw the mimic from; other entities still get an owned
        // trap but nothing is set at the neighbour.
        val player = placer as? Player ?: return

        val mimicItem = ItemStack(Blocks.f_50652_)
        val inv = PlayerInventoryManager(player)
        if (!inv.hasItem(mimicItem, 1)) return

        world.m_7731_(pos.m_7494_(), Blocks.f_50652_.m_49966_(), 2)
        // The mimic block is set whatever f_46443_ is, but the item is taken only when f_46443_ is
        // false, so one placement costs one item.
        if (!world.f_46443_) inv.consumeItem(mimicItem, 1)
    }

    /**
     * When placed on top of the mimic block, the trap takes the place of that block
     * and the mimic block is put back on top of it.
     */
    private fun placeExistingTrap(world: Level, pos: BlockPos, placer: LivingEntity): Boolean {
        val below = pos.m_7495_()
        if (world.m_8055_(below).m_60734_() != Blocks.f_50652_) return false

        // The mimic overwrites this trap's own position first, then the trap's default state
        // replaces the mimic at below.
        world.m_7731_(pos, Blocks.f_50652_.m_49966_(), 2)
        world.m_7731_(below, m_49966_(), 2)

        // The block entity is read from below, because the trap now stands there after the second
        // set call.
        val trap = world.m_7702_(below) as? BlockEntityDeadfall ?: return false
        trap.init(placer)
        return true
    }

    /**
     * Each placement of this block creates a fresh BlockEntityDeadfall; init attaches the owner
     * afterwards.
     */
    override fun m_142194_(pos: BlockPos, state: BlockState): BlockEntity = BlockEntityDeadfall(pos, state)

    override fun <T : BlockEntity?> m_142354_(
        world: Level,
        state: BlockState,
        type: BlockEntityType<T>,
    ): BlockEntityTicker<T>? {
        if (world.f_46443_) return null

        @Suppress("UNCHECKED_CAST")
        // Only the server side ticks; the shared ticker object is cast to the requested type.
        return BlockEntityDeadfall.ServerTicker as BlockEntityTicker<T>
    }

    /**
     * Prevent players from breaking other players' traps
     */
    override fun m_5880_(state: BlockState, player: Player, world: BlockGetter, pos: BlockPos): Float {
        // With no BlockEntityDeadfall at pos, every player gets the default value.
        val trap = world.m_7702_(pos) as? BlockEntityDeadfall ?: return super.m_5880_(
            state,
            player,
            world,
            pos,
        )
        // Anyone rejected by isOwner gets -1, while the owner gets the default value.
        if (!trap.isOwner(player)) return -1f
        return super.m_5880_(state, player, world, pos)
    }

    /**
     * Deadfalls are only supported by blocks of a solid material
     */
    override fun m_7898_(state: BlockState, world: LevelReader, pos: BlockPos) =
        world.m_8055_(pos.m_7495_()).m_60767_().m_76333_()

    override fun m_5940_(
        state: BlockState,
        worldIn: BlockGetter,
        pos: BlockPos,
        context: CollisionContext,
    ): VoxelShape = SHAPE

    companion object {
        /**
         * The same VoxelShape instance as BlockBirdSnare is reused, so both blocks share one
         * shape.
         */
        private val SHAPE = BlockBirdSnare.SHAPE
    }
}
