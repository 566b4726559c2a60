/*
 * Registers all listed command objects with one dispatcher, in list order; an RSMCCommand object
 * missing from this list gets no registration here.
 */
package com.teltavel.rsmc.command

import com.mojang.brigadier.CommandDispatcher
import net.minecraft.commands.CommandSourceStack

object RSMCCommands {

    private val commands = listOf(
        CommandDecorateItem,
        CommandCharmItem,
        CommandSkill,
        CommandReloadPlugins,
        CommandItemExchange,
        CommandCoins,
        CommandTransferCoins,
        CommandResetData,
        CommandSlayer
    )

    fun register(dispatcher: CommandDispatcher<CommandSourceStack>) {
        commands.forEach { it.register(dispatcher) }
    }

}
