/*
 * Sends mod data to clients when a player logs in, on the server side only. On login, the player's
 * own data goes to every connected client. The joining client alone then receives the plugin
 * update packet, every player's data, and the item exchanges serialised into one tag. The logout
 * handler reads the registry name of a dimension whose name contains "poh", along with the
 * player's UUID.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.getAllPlayerData
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.RSMCAllPlayerDataMessage
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.RSMCPlayerDataMessage
import com.teltavel.rsmc.packets.exchange.SyncItemExchanges
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.trading.exchange.ItemExchange
import net.minecraft.nbt.CompoundTag
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.player.Player
import net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent
import net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedOutEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.network.PacketDistributor

object PlayerLoginHandler {

    @SubscribeEvent
    fun onPlayerLogin(event: PlayerLoggedInEvent) {
        val player = event.player
        // Client-side events are ignored, so packets only go out from the server.
        if(player.level.isClientSide)
            return

        RSMCPacketHandler.send(
                PacketDistributor.ALL.noArg(),
                RSMCPlayerDataMessage(player.id, player.rsmc)
        )

        sendMessage(player, RSMCPlugins.updatePacket)
        // When getAllPlayerData returns null, an empty map is used, so the joining client still
        // receives the all-player-data message.
        val data = getAllPlayerData(false)?:hashMapOf()


        sendMessage(player, RSMCAllPlayerDataMessage(data))
        // ItemExchange writes its state into the fresh tag, which is sent as one message.
        sendMessage(player, SyncItemExchanges(CompoundTag().apply { ItemExchange.write(this) }))
    }

    /**
     * Targets only this player; the cast to ServerPlayer relies on the client-side check made
     * before each call.
     */
    private fun <P>sendMessage(player: Player, message: P) = RSMCPacketHandler.send(PacketDistributor.PLAYER.with { player as ServerPlayer }, message)

    @SubscribeEvent
    fun onPlayerLogout(event: PlayerLoggedOutEvent) {
        val player = event.player
        if (player.level.isClientSide)
            return

        player.level.dimensionType()
        val dimension = player.level.dimension().registryName.toString()
        // Logouts in any dimension whose registry name lacks "poh" stop here.
        if(!dimension.contains("poh"))
            return

        val poh = player.level.dimension().registryName
        // For a path such as "poh/abc" this leaves "abc".
        val name = poh.path.replace("poh/", "")
        val entityUUID = player.uuid.toString()
    }
}
