/*
 * Tans hides from the stack returned by m_21206_ into the matching leather for a player caster.
 * The held item selects a kit from ItemLibrary.Leather, which supplies the leather, the base level
 * and the XP. The cast needs a Crafting effectiveLevel of at least kit.level plus 3. It converts
 * up to output hides and awards 80% of the kit's XP per hide.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.entity.player.Player

class TanLeather(val output: Double) : SpellScript {

    override fun onSpellCast(context: SpellContext): Boolean {
        val player = context.caster as? Player ?: return false
        val offHand = player.m_21206_()
        val hide = offHand.m_41720_()
        // find returns the first kit whose hide equals the held item. No match fails the cast.
        val kit = ItemLibrary.Leather.find { it.hide == hide }
        if(kit == null) {
            player.sendRemoteMessage("You aren't holding any hides in your off hand.")
            return false
        }
        val crafting = player.rsmc.skills[Skills.CRAFTING]
        // A kit of level 10 requires an effective level of 13.
        val level = kit.level+3
        if(crafting.effectiveLevel < level) {
            player.sendRemoteMessage("You need a Crafting level of $level to do that!")
            return false
        }
        val inv = PlayerInventoryManager(player)
        // inv.getCount(offHand) is capped by output truncated to Int, so 20 hides with output 5.0
        // tan 5.
        val amount = inv.getCount(offHand).coerceAtMost(output.toInt())
        val leatherStack = kit.leather.stack(amount)
        inv.addItem(leatherStack)
        inv.consumeItem(offHand, amount)

        if (!context.world.f_46443_) {
            // With kit.experience 2.0 and 5 hides, this gives 2.0*5*0.8 = 8.0 XP.
            crafting.addXP(kit.experience*amount*0.8, player)
        }
        return true
    }

    override fun getProperties(): Map<String, Any?> = propMap(this::output)
}
