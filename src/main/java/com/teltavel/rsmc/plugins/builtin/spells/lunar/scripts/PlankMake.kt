/*
 * Turns one log held in the off hand into planks of the same wood. The log is matched against the
 * library's wood kits, and output sets how many planks are made.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

class PlankMake(
    val output: Double
) : SpellScript {
    override fun onSpellCast(context: SpellContext): Boolean {
        val caster = context.caster

        if (caster !is Player) {
            return false
        }

        val offHand = caster.offhandItem
        // The return inside run leaves onSpellCast, so nothing is added or taken when no kit
        // matches.
        val kit = this.getKit(offHand) ?: run {
            caster.sendRemoteMessage("You aren't holding any valid logs.")
            return false
        }

        // output is a Double cut down by toInt, so 4.7 gives 4 planks.
        val planks = kit.planks.getStacks(output.toInt())
        val inv = PlayerInventoryManager(caster)

        for (plank in planks) {
            inv.addItem(plank)
        }

        // Exactly one item of the held off-hand stack is used up, however many planks were made.
        inv.consumeItem(offHand, 1)
        return true
    }

    /**
     * Goes through ItemLibrary.Wood in order and returns the first kit whose log item equals the
     * stack's item. It returns null if none matches.
     */
    private fun getKit(stack: ItemStack): WoodItemKit? {
        for (kit in ItemLibrary.Wood) {
            if (kit.log.asItem() == stack.item) {
                return kit
            }
        }

        return null
    }

    override fun getProperties() = propMap(::output)
}
