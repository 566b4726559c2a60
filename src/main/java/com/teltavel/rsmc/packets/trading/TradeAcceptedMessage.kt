/*
 * Records a trader's acceptance and completes the trade once both sides have accepted. The server
 * sets the sender's accepted flag. If the other side has not yet accepted, it forwards a copy so
 * that trader's client marks theirOffer as accepted. Once both have accepted, each offer's items
 * go to the opposite player. Coins are settled by their net difference, and both containers are
 * closed.
 */
package com.teltavel.rsmc.packets.trading

import com.teltavel.rsmc.container.ContainerTrading
import com.teltavel.rsmc.container.inventory.InventoryTrading
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import java.util.UUID
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.player.Player
import net.minecraftforge.network.PacketDistributor

data class TradeAcceptedMessage(
    val yourUUID: UUID,
    val theirUUID: UUID,
) {
  companion object : GenericPacketHandler<TradeAcceptedMessage>() {
    override val messageClass = TradeAcceptedMessage::class.java

    override fun encode(packet: TradeAcceptedMessage, buffer: FriendlyByteBuf) {
      buffer.writeUUID(packet.yourUUID)
      buffer.writeUUID(packet.theirUUID)
    }

    override fun decode(buffer: FriendlyByteBuf): TradeAcceptedMessage {
      val yourUUID = buffer.readUUID()
      val theirUUID = buffer.readUUID()
      return TradeAcceptedMessage(yourUUID, theirUUID)
    }

    override fun handleClient(packet: TradeAcceptedMessage) {
      val menu = Minecraft.getInstance().player?.containerMenu as? ContainerTrading
        ?: return
      // Only the other side's flag is set here; the local player's own acceptance is not set by
      // this handler.
      menu.theirOffer.accepted = true
    }

    override fun handleServer(packet: TradeAcceptedMessage, player: ServerPlayer?) {
      player ?: return
      val menu = player.containerMenu as? ContainerTrading
        ?: return
      // The flag is set before the check below, so whichever trader accepts second finds both
      // flags true and completes the trade.
      menu.yourOffer.accepted = true
      val them = menu.theirOffer.player as ServerPlayer

      //If they haven't accepted yet, send them the accepted message
      if (!menu.theirOffer.accepted) {
        RSMCPacketHandler.send(PacketDistributor.PLAYER.with { them }, packet.copy())
        return
      }

      //Transfer items to respective players
      transferTradeItems(menu.yourOffer, them)
      // Each offer goes to the opposite player: your items to them, and theirs to you.
      transferTradeItems(menu.theirOffer, player)

      //Transfer coins to respective players
      val netCoins = menu.yourOffer.coins - menu.theirOffer.coins;
      if (netCoins != 0) {
        player.rsmc.addGoldPieces(player, -netCoins)
        them.rsmc.addGoldPieces(them, netCoins)
      }

      // Closing both containers ends the trade for each player after items and coins have moved.
      player.closeContainer()
      them.closeContainer()
    }

    /**
     * Each stack in the offer is copied and the original's count set to 0, emptying it in the
     * offer. The copy is then added to the recipient through PlayerInventoryManager.
     */
    private fun transferTradeItems(offer: InventoryTrading, to: Player) {
      val inv = PlayerInventoryManager(to, true)
      offer.forEach { item ->
        val toAdd = item.copy()
        item.count = 0
        inv.addItem(toAdd)
      }
    }
  }
}
