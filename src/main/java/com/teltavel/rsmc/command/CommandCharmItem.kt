/*
 * Registers a charm command that sets or clears the charm on the item in the executing player's
 * main hand. Tab suggestions come from the keys of Charms, and the name is checked for the clear
 * keyword before any lookup.
 */
package com.teltavel.rsmc.command

import com.teltavel.rsmc.item.charm
import com.teltavel.rsmc.magic.charm.Charms
import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.suggestion.SuggestionProvider
import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.SharedSuggestionProvider
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.player.Player

object CommandCharmItem : RSMCCommand {
    private val SUGGEST_CHARMS = SuggestionProvider<CommandSourceStack> { _, builder ->
        SharedSuggestionProvider.m_82970_(Charms.keys, builder)
    }

    override fun register(dispatcher: CommandDispatcher<CommandSourceStack>) {
        dispatcher.register(
            command("charm")
                .then(wordArg("charm").suggests(SUGGEST_CHARMS).executes {
                    charmItem(it.source.m_81375_(), it.string("charm"))
                })
        )
    }

    private fun charmItem(player: Player, name: String): Int {
        val item = player.m_21120_(InteractionHand.MAIN_HAND)
        // The word "null" is matched ignoring case and removes the charm, so no charm can be set
        // under that name.
        if (name.equals("null", true)) {
            item.charm = null
            return 1
        }
        // The lookup lower-cases the name, so "Fire" and "fire" find the same entry; an unknown
        // name returns 0 and leaves the item unchanged.
        val charm = Charms[name.toLowerCase()] ?: return 0
        item.charm = charm
        return 1
    }
}
