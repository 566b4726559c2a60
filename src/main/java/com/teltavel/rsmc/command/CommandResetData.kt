/*
 * Registers a reset command that replaces a target player's data with a new RSMCData and pushes
 * that data to the player's client.
 */
package com.teltavel.rsmc.command

import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.data.setPlayerRSMC
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.RSMCPlayerDataMessage
import com.mojang.brigadier.CommandDispatcher
import net.minecraft.commands.CommandSourceStack
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.player.Player
import net.minecraftforge.network.PacketDistributor

object CommandResetData : RSMCCommand {
    override fun register(dispatcher: CommandDispatcher<CommandSourceStack>) {
        dispatcher.register(
            command("reset")
                .then(
                    playerArg().executes {
                        resetData(it.player())
                    }
                )
        )
    }

    private fun resetData(player: Player): Int {
        // The new data gets only a random mob variant picked by MobVariants for one fixed entity
        // type. Every other field keeps whatever RSMCData sets by default.
        val data = RSMCData(MobVariants.getRandomVariant(EntityType.f_20532_, player.m_21187_()))
        player.setPlayerRSMC(data)
        // The message goes only to the target player. The cast throws if the player is not a
        // ServerPlayer, and by then the data has already been replaced.
        RSMCPacketHandler.send(
            PacketDistributor.PLAYER.with { player as ServerPlayer },
            RSMCPlayerDataMessage(
                player.m_142049_(),
                data
            )
        )

        return 1
    }
}
