/*
 * Carries a trader's coin offer between client and server. The server checks the amount against
 * the sender's gold pieces and stores it in the sender's own offer. It then forwards a copy to the
 * other trader, whose client writes it into its view of the other side's offer. Encode and decode
 * must keep one field order: the coin int first, then the two UUIDs. Both handlers do nothing
 * unless the player's open menu is a ContainerTrading.
 */
package com.teltavel.rsmc.packets.trading

import com.teltavel.rsmc.container.ContainerTrading
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.packets.RSMCPacketHandler
import java.util.UUID
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer
import net.minecraftforge.network.PacketDistributor

data class CoinsChangedMessage(
  val coins: Int,
  val yourUUID: UUID,
  val theirUUID: UUID,
) {
  companion object : GenericPacketHandler<CoinsChangedMessage>() {
    override val messageClass = CoinsChangedMessage::class.java

    override fun encode(packet: CoinsChangedMessage, buffer: FriendlyByteBuf) {
      buffer.writeInt(packet.coins)
      buffer.writeUUID(packet.yourUUID)
      buffer.writeUUID(packet.theirUUID)
    }

    override fun decode(buffer: FriendlyByteBuf): CoinsChangedMessage {
      val coins = buffer.readInt()
      val yourUUID = buffer.readUUID()
      val theirUUID = buffer.readUUID()
      return CoinsChangedMessage(coins, yourUUID, theirUUID)
    }

    override fun handleClient(packet: CoinsChangedMessage) {
      val menu = Minecraft.getInstance().player?.containerMenu as? ContainerTrading
        ?: return
      // On the receiving client the amount always belongs to the other trader, so it goes into
      // theirOffer.
      menu.theirOffer.coins = packet.coins
    }

    override fun handleServer(packet: CoinsChangedMessage, player: ServerPlayer?) {
      player ?: return
      val menu = player.containerMenu as? ContainerTrading
        ?: return
      // Amounts below zero or above the sender's gold are dropped silently. For example, with 50
      // gold pieces, 60 or -1 is ignored and nothing is forwarded.
      if (packet.coins !in 0..player.rsmc.getGoldPieces()) return
      menu.yourOffer.coins = packet.coins
      val them = menu.theirOffer.player as ServerPlayer
      // Only the other trader is sent the change; the sender's client is not echoed.
      RSMCPacketHandler.send(PacketDistributor.PLAYER.with { them }, packet.copy())
    }
  }
}
