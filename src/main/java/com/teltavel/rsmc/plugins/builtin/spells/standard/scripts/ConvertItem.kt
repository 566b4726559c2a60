/*
 * A spell script that swaps the stack held in offHand for a stack of result with the same count,
 * but only when that stack's item equals target. Any other item gets a message to the player and a
 * failed cast. The nested Provider builds the script from two item names.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.plugins.item
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.world.InteractionHand
import net.minecraft.world.item.Item

class ConvertItem(
    val target: Item,
    val result: Item
) : SpellScript {
    override fun onSpellCast(context: SpellContext): Boolean {
        // A context with no player makes the cast fail before any item is checked.
        val player = context.player ?: return false
        val offHand = player.m_21206_()

        if (offHand.m_41720_() != target) {
            player.sendRemoteMessage("You aren't holding the correct item!")
            return false
        }

        // The count carries over, so 16 target items become 16 result items; the whole stack is
        // replaced rather than shrunk by one.
        val count = offHand.m_41613_()
        val newStack = result.stack(count)
        player.m_21008_(InteractionHand.OFF_HAND, newStack)

        return true
    }

    override fun getProperties(): Map<String, Any?>
        = propMap(::target, ::result)

    class Provider(val target: String?, val result: String?) : BuiltinProvider<ConvertItem> {
        override fun getScript(manager: PluginManager): ConvertItem? {
            // A missing name, or one that .item cannot resolve, yields null instead of a script.
            val target = (target ?: return null).item ?: return null
            val result = (result ?: return null).item ?: return null

            return ConvertItem(target, result)
        }
    }
}
