/*
 * Each command object adds its nodes to the dispatcher passed to register.
 */
package com.teltavel.rsmc.command

import com.mojang.brigadier.CommandDispatcher
import net.minecraft.commands.CommandSourceStack

interface RSMCCommand {

    fun register(dispatcher: CommandDispatcher<CommandSourceStack>)

}
