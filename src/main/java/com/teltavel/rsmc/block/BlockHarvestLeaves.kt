/*
 * A leaves block with two drop paths that share harvest. A main-hand right-click first checks the
 * breakRequirement action, returning FAIL if it is not met. Then, on the server only, it rolls
 * pickDrops, completes the action and replaces the block with pickedBlock's default state, with
 * LeavesBlock.f_54418_ set to 1. Breaking rolls breakDrops. Both paths build a DropTableContext
 * with the player in both roles and the RESOURCE source, and hand any drops to autoInject.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.droptable.DropPicker
import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.item.breakRequirement
import net.minecraft.core.BlockPos
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.LeavesBlock
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.BlockHitResult

/**
 * Leaves with something to pick: right-clicking picks [pickDrops] and leaves the [pickedBlock] (which
 * regrows), breaking gives [breakDrops]. Both need the block's "break" skill action.
 */
class BlockHarvestLeaves(
    properties: BlockBehaviour.Properties,
    private val pickDrops: List<DropPicker>,
    private val breakDrops: List<DropPicker>,
    private val pickedBlock: () -> Block
) : LeavesBlock(properties) {

    /**
     * pickers chooses which list is rolled. When getDrops returns null, nothing is given and
     * autoInject is not called.
     */
    private fun harvest(world: Level, player: Player, pos: BlockPos, state: BlockState, pickers: List<DropPicker>) {
        // The player is passed twice, once for each of the context's first two roles, along with
        // the player's own random source.
        val context = DropTableContext.create(player, player, player.m_21187_(), source = DropSource.RESOURCE)
        DropTables.getDrops(context, pickers)?.let { this.autoInject(world, player, pos, state, it) }
    }

    override fun m_6227_(state: BlockState, world: Level, pos: BlockPos, player: Player, hand: InteractionHand, hit: BlockHitResult): InteractionResult {
        // Off-hand clicks PASS, so a single click is handled once, through the main hand.
        if (hand == InteractionHand.OFF_HAND) return InteractionResult.PASS
        val action = breakRequirement
        // A null breakRequirement means no skill gate. Otherwise checkAndNotify decides, and FAIL
        // stops the click on both sides.
        if (action != null && !action.checkAndNotify(player)) return InteractionResult.FAIL
        // The client stops after the requirement check, so drops are rolled, the action is
        // completed and the block is replaced only on the server.
        if (world.f_46443_) return InteractionResult.SUCCESS

        harvest(world, player, pos, state, pickDrops)
        action?.onComplete(player)
        // The replacement is built on every pick, so pickedBlock is invoked here rather than at
        // construction.
        world.m_7731_(pos, pickedBlock().m_49966_().m_61124_(LeavesBlock.f_54418_, 1), 2)
        return InteractionResult.SUCCESS
    }

    /**
     * Breaking reuses harvest with breakDrops.
     */
    override fun m_6240_(world: Level, player: Player, pos: BlockPos, state: BlockState, te: BlockEntity?, stack: ItemStack) {
        harvest(world, player, pos, state, breakDrops)
    }
}
