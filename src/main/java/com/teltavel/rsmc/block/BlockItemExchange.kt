/*
 * On the client, right-clicking passes ItemExchange.Screens.main to the client Minecraft instance
 * through m_91152_. On the server nothing happens, and both sides return SUCCESS, so the click is
 * consumed.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.trading.exchange.ItemExchange
import net.minecraft.client.Minecraft
import net.minecraft.core.BlockPos
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.BlockHitResult

// Right-clicking opens the item exchange's main screen (the offers are synced to every client)
class BlockItemExchange(properties: BlockBehaviour.Properties) : Block(properties) {
    override fun m_6227_(state: BlockState, world: Level, pos: BlockPos, player: Player, hand: InteractionHand, hit: BlockHitResult): InteractionResult {
        if (world.f_46443_) Minecraft.m_91087_().m_91152_(ItemExchange.Screens.main)
        return InteractionResult.SUCCESS
    }
}
