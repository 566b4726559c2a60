/*
 * A main-hand right-click hands the player to this rift's RunecraftingDimensionData.teleport. On
 * the client the ServerPlayer cast yields null, so only the server teleports, while both sides
 * return SUCCESS. Off-hand clicks PASS, so one click teleports once.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.world.runecrafting.RunecraftingDimensionData
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.BlockHitResult

// A rift in the Abyss's inner ring: right-clicking enters the rune's altar dimension, no talisman needed
class BlockRuneRift(properties: BlockBehaviour.Properties, private val dimensionData: RunecraftingDimensionData) : Block(properties) {
    override fun m_6227_(state: BlockState, world: Level, pos: BlockPos, player: Player, hand: InteractionHand, hit: BlockHitResult): InteractionResult {
        if (hand == InteractionHand.OFF_HAND) return InteractionResult.PASS
        (player as? ServerPlayer)?.let(dimensionData::teleport)
        return InteractionResult.SUCCESS
    }
}
