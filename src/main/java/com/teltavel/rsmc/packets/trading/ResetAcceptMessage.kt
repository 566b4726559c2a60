/*
 * Clears the accepted state on both sides of a trade. When one trader's client sends it, the
 * server clears both offers' accepted flags. The server then sends a copy to both traders. Each
 * receiving client clears its own flags and re-enables the accept button if the trading screen is
 * open. Encode and decode read and write the two UUIDs in the same order.
 */
package com.teltavel.rsmc.packets.trading

import com.teltavel.rsmc.container.ContainerTrading
import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.screen.ScreenTrading
import java.util.UUID
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer
import net.minecraftforge.network.PacketDistributor

data class ResetAcceptMessage(
  val yourUUID: UUID,
  val theirUUID: UUID,
) {
  companion object : GenericPacketHandler<ResetAcceptMessage>() {
    override val messageClass = ResetAcceptMessage::class.java

    override fun encode(packet: ResetAcceptMessage, buffer: FriendlyByteBuf) {
      buffer.writeUUID(packet.yourUUID)
      buffer.writeUUID(packet.theirUUID)
    }

    override fun decode(buffer: FriendlyByteBuf): ResetAcceptMessage {
      val yourUUID = buffer.readUUID()
      val theirUUID = buffer.readUUID()
      return ResetAcceptMessage(yourUUID, theirUUID)
    }

    override fun handleClient(packet: ResetAcceptMessage) {
      val menu = Minecraft.getInstance().player?.containerMenu as? ContainerTrading
        ?: return
      // Both flags are cleared on the client as well, so the local view matches the server after
      // the reset.
      menu.theirOffer.accepted = false
      menu.yourOffer.accepted = false

      (Minecraft.getInstance().screen as? ScreenTrading)?.buttonAcceptTrade?.active = true
    }

    override fun handleServer(packet: ResetAcceptMessage, player: ServerPlayer?) {
      player ?: return
      val menu = player.containerMenu as? ContainerTrading
        ?: return
      // Both sides are reset, not just the sender's, so a changed offer needs fresh acceptance
      // from each trader.
      menu.yourOffer.accepted = false
      menu.theirOffer.accepted = false

      val them = menu.theirOffer.player as ServerPlayer

      // Unlike a coin change, the reset goes to both players, including the sender, so each client
      // runs handleClient and re-enables its accept button.
      RSMCPacketHandler.send(PacketDistributor.PLAYER.with { them }, packet.copy())
      RSMCPacketHandler.send(PacketDistributor.PLAYER.with { player }, packet.copy())
    }
  }
}
