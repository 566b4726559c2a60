/*
 * Replaces one unstrung amulet, taken from the stack returned by m_21206_, with an amulet for a
 * player caster, carrying over the held stack's tag. It has no output cap and awards no XP.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.entity.player.Player

class StringJewelry : SpellScript {

    override fun onSpellCast(context: SpellContext): Boolean {
        val player = context.caster as? Player ?: return false
        val offHand = player.m_21206_()
        // Only the item type is compared, so a stack of any size passes, but each cast strings
        // just one amulet.
        if(offHand.m_41720_() != ItemLibrary.unstrungAmulet.get()) {
            player.sendRemoteMessage("You aren't holding any unstrung amulets.")
            return false
        }
        val stack = ItemLibrary.amulet.get().stack
        // The held stack's tag, passed through m_6426_, is set on the new amulet. When there is no
        // tag, null is passed.
        stack.m_41751_(offHand.m_41783_()?.m_6426_())
        PlayerInventoryManager(player).apply {
            addItem(stack)
            consumeItem(offHand, 1)
        }
        return true
    }
}
