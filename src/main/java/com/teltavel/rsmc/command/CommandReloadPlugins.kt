/*
 * Registers a reload command that reloads the plugins and then broadcasts their update packet to
 * every connected client. It then sends a confirmation message to the sender.
 */
package com.teltavel.rsmc.command

import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.mojang.brigadier.CommandDispatcher
import net.minecraft.commands.CommandSourceStack
import net.minecraft.network.chat.TextComponent
import net.minecraftforge.network.PacketDistributor

object CommandReloadPlugins : RSMCCommand {
    override fun register(dispatcher: CommandDispatcher<CommandSourceStack>) {
        dispatcher.register(
            command("reload")
                .executes {
                    reloadPlugins(it.source)
                }

        )
    }

    private fun reloadPlugins(source: CommandSourceStack): Int {
        RSMCPlugins.load(source.m_81377_())

        // This runs after load, so clients get the packet as it reads once the reload has
        // finished.
        RSMCPacketHandler.send(PacketDistributor.ALL.noArg(), RSMCPlugins.updatePacket)

        source.m_81354_(TextComponent("RSMC plugins reloaded"), false)

        return 1
    }
}
