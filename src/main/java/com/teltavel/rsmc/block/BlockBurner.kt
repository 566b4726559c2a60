/*
 * Herb burner backed by BlockEntityBurner. Holding a herb loads it and uses up one item from the
 * stack. A tinderbox lights a loaded, unlit burner for maxBurnTime. Any other item takes the herb
 * back as its clean item. Lighting must pass two SkillAction checks, one for this block and one
 * for the herb's clean item, and both onComplete calls run only when f_46443_ is false. The ticker
 * is ClientTicker when f_46443_ is true and ServerTicker otherwise.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.BlockEntityBurner
import com.teltavel.rsmc.item.ItemHerb
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.item.sendMessage
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.HerbItemKit
import com.teltavel.rsmc.skill.action.SkillAction
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.core.BlockPos
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.EntityBlock
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityTicker
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.shapes.CollisionContext
import net.minecraft.world.phys.shapes.VoxelShape

/**
 * maxBurnTime is passed unchanged to burner.light each time the burner is lit.
 */
class BlockBurner(properties: BlockBehaviour.Properties, private val maxBurnTime: Int) : Block(properties), EntityBlock {
    companion object {
        private val SHAPE: VoxelShape = m_49796_(4.0, 0.0, 4.0, 12.0, 2.0, 12.0)
    }

    /**
     * Looked up again on every access. A missing "light" action falls back to SkillAction.empty,
     * as does the herb lookup below.
     */
    private val lightAction: SkillAction
        get() = SkillActions.from("light", this) ?: SkillAction.empty
    private fun getHerbAction(item: Item) = SkillActions.from("light", item) ?: SkillAction.empty

    @Suppress("DEPRECATION")
    override fun m_5940_(
        state: BlockState,
        worldIn: BlockGetter,
        pos: BlockPos,
        context: CollisionContext,
    ): VoxelShape {
        return SHAPE
    }

    /**
     * Returns the loaded herb when lighting may go ahead; otherwise it returns null, having
     * already told the player why. A lit burner is reported before a missing herb. Both skill
     * checks run only once a herb is present, the block's action first, so the herb's check is
     * skipped if the block's fails.
     */
    private fun canLightBurner(world: Level, burner: BlockEntityBurner, player: Player): HerbItemKit? {
        if (burner.isBurning) {
            player.sendMessage("info.burner.lit", world)
            return null
        }
        val herb = burner.herb
        if (herb == null) {
            player.sendMessage("info.burner.no_herb", world)
            return null
        }
        if (!lightAction.checkAndNotify(player)) return null
        if (!getHerbAction(herb.clean).checkAndNotify(player)) return null
        return herb
    }

    override fun m_6227_(
        state: BlockState,
        world: Level,
        pos: BlockPos,
        player: Player,
        hand: InteractionHand,
        hit: BlockHitResult
    ): InteractionResult {
        // The off-hand, and a missing burner block entity, both return SUCCESS without changing
        // anything.
        if (hand == InteractionHand.OFF_HAND) return InteractionResult.SUCCESS
        val burner = world.m_7702_(pos) as? BlockEntityBurner ?: return InteractionResult.SUCCESS
        val heldItem = player.m_21120_(hand)
        val itemInHand = heldItem.m_41720_()

        if (itemInHand == ItemLibrary.tinderbox.get()) {
            val herb = canLightBurner(world, burner, player) ?: return InteractionResult.SUCCESS
            burner.light(maxBurnTime)
            // The checks above run on both sides, but skill completion is applied only when
            // f_46443_ is false.
            if (!world.f_46443_) {
                lightAction.onComplete(player)
                getHerbAction(herb.clean).onComplete(player)
            }
        } else if (itemInHand is ItemHerb) {
            // addHerb returning false is reported as a herb already being present. Only on true is
            // one item removed from the held stack.
            if (burner.addHerb(itemInHand.herbItemKit)) {
                val manager = PlayerInventoryManager(player)
                manager.consumeItem(heldItem, 1)
            } else {
                player.sendMessage("info.burner.has_herb", world)
            }
        } else {
            // Any other held item pulls the herb out and gives back its clean item. With no herb
            // loaded, nothing happens.
            val herb = burner.removeHerb() ?: return InteractionResult.SUCCESS
            val inv = PlayerInventoryManager(player)
            inv.addItem(herb.clean.stack)
        }
        return InteractionResult.SUCCESS
    }

    /**
     * m_142194_ delegates here, so both produce the same BlockEntityBurner.
     */
    override fun newBlockEntity(pos: BlockPos, state: BlockState): BlockEntityBurner {
        return BlockEntityBurner(pos, state)
    }

    @Suppress("DEPRECATION")
    override fun <T : BlockEntity?> m_142354_(
        level: Level,
        state: BlockState,
        type: BlockEntityType<T>
    ): BlockEntityTicker<T> {
        // One shared ticker object serves every type T, so both casts are unchecked.
        return if (level.f_46443_) BlockEntityBurner.ClientTicker as BlockEntityTicker<T>
            else BlockEntityBurner.ServerTicker as BlockEntityTicker<T>
    }

    override fun m_142194_(pos: BlockPos, state: BlockState): BlockEntity {
        return this.newBlockEntity(pos, state)
    }
}
