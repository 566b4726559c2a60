/*
 * Refills a player's prayer when they use an altar whose surroundings PrayerAltarConfig accepts.
 * Otherwise the use fails and, where f_46443_ is set, the player is told the altar is incorrect.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.library.kit.WoodItemKit
import net.minecraft.Util
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.BlockHitResult

class BlockPrayerAltar(
    properties: BlockBehaviour.Properties,
    val woodItemKit: WoodItemKit
) : Block(properties) {

    override fun m_6227_(
        state: BlockState,
        world: Level,
        pos: BlockPos,
        player: Player,
        hand: InteractionHand,
        hit: BlockHitResult
    ): InteractionResult {
        // Off-hand uses pass, so one click refills at most once rather than once per hand.
        if (hand == InteractionHand.OFF_HAND) {
            return InteractionResult.PASS
        }

        val config = PrayerAltarConfig.getConfigWithoutAccessories(world, pos)

        // Any non-null config counts; its contents are not inspected, and the refill runs whatever
        // f_46443_ is.
        if (config != null) {
            player.rsmc.prayer.refill(player)
            return InteractionResult.SUCCESS
        }

        if (world.f_46443_) {
            player.m_6352_(TranslatableComponent("info.incorrect_altar"), Util.f_137441_)
        }

        return InteractionResult.FAIL
    }
}
