/*
 * A plain block whose right-click opens a bank menu on the server through NetworkHooks.openGui,
 * using one shared provider. The provider holds no player, so each menu is built from the player
 * passed in, and every player gets their own rsmc.bank. The client side only returns SUCCESS.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.container.bank.ContainerBank
import com.teltavel.rsmc.data.rsmc
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.BlockHitResult
import net.minecraftforge.network.NetworkHooks

// Right-clicking opens the player's own bank
class BlockBank(properties: BlockBehaviour.Properties) : Block(properties) {
    override fun m_6227_(state: BlockState, world: Level, pos: BlockPos, player: Player, hand: InteractionHand, hit: BlockHitResult): InteractionResult {
        // The cast to ServerPlayer sits inside the branch taken only when world.f_46443_ is false.
        if (!world.f_46443_) NetworkHooks.openGui(player as ServerPlayer, BankProvider)
        return InteractionResult.SUCCESS
    }

    /**
     * One stateless object serves every bank block; the title is always the gui.bank translation
     * key.
     */
    private object BankProvider : MenuProvider {
        override fun m_7208_(windowId: Int, inventory: Inventory, player: Player): AbstractContainerMenu =
            ContainerBank(windowId, inventory, player.rsmc.bank)

        override fun m_5446_(): Component = TranslatableComponent("gui.bank")
    }
}
