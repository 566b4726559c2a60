/*
 * Forwards the command dispatcher to RSMCCommands when Forge registers commands.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.command.RSMCCommands

import net.minecraftforge.event.RegisterCommandsEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

object CommonEvents {
    @SubscribeEvent
    fun registerCommands(event: RegisterCommandsEvent) {
        RSMCCommands.register(event.dispatcher)
    }
}
