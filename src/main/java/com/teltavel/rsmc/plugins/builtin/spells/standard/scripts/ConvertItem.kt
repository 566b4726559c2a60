package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.plugins.getItem
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.world.InteractionHand
import net.minecraft.world.item.Item

class ConvertItem(
    val target: Item,
    val result: Item
) : SpellScript {
    override fun onSpellCast(context: SpellContext): Boolean {
        val player = context.player ?: return false
        val offHand = player.m_21206_()

        if (offHand.m_41720_() != target) {
            sendRemoteMessage(player, "You aren't holding the correct item!")
            return false
        }

        val count = offHand.m_41613_()
        val newStack = stack(result, count)
        player.m_21008_(InteractionHand.OFF_HAND, newStack)

        return true
    }

    override val properties: Map<String, Any>
        get() = propMap(::target, ::result)

    class Provider(val target: String?, val result: String?) : BuiltinProvider<ConvertItem> {
        override fun getScript(manager: PluginManager): ConvertItem? {
            val target = getItem(target ?: return null) ?: return null
            val result = getItem(result ?: return null) ?: return null

            return ConvertItem(target, result)
        }
    }
}
