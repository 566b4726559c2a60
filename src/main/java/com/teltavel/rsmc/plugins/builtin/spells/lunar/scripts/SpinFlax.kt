/*
 * Turns flax in a player caster's inventory into bowstrings, one for one, up to a cap set by
 * output, and awards Crafting XP. A single PlayerInventoryManager is used to count the flax, add
 * the bowstrings and then consume the flax. getProperties exposes output through propMap.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.entity.player.Player

class SpinFlax(val output: Double) : SpellScript {

    override fun onSpellCast(context: SpellContext): Boolean {
        // A caster that is not a Player fails the cast without any message.
        val player = context.caster as? Player ?: return false
        val inv = PlayerInventoryManager(player)
        val flax = ItemLibrary.Crop.flax.harvest.stack
        val flaxCount = inv.getCount(flax)
        if (flaxCount == 0) {
            player.sendRemoteMessage("You have no flax in your inventory.")
            return false
        }
        // The toInt call truncates output: with output 5.9 and 12 flax, 5 are spun, and with 3
        // flax all 3 are spun.
        val count = flaxCount.coerceAtMost(output.toInt())
        val stacks = ItemLibrary.bowstring.get().getStacks(count)
        // Bowstrings are added before the flax is consumed.
        stacks.forEach { inv.addItem(it) }
        inv.consumeItem(flax, count)
        if (!context.world.f_46443_) {
            // Gives 15 XP per flax spun, so 5 flax gives 75.0. XP is added only when
            // context.world.f_46443_ is false.
            player.rsmc.skills[Skills.CRAFTING].addXP(15.0*count,player)
        }
        return true
    }

    override fun getProperties(): Map<String, Any?> = propMap(this::output)
}
