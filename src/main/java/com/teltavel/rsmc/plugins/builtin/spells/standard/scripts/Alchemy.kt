/*
 * Turns one off-hand item into gold pieces worth a set fraction of its value. onSpellCast checks
 * for a player and a held stack, useRegularItem pays before consuming, and convert does the
 * arithmetic.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.value
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

/**
 * Alchemy script. Turns one item held in the off-hand into gold pieces.
 * Takes in the percentage of the item's value that is paid out.
 */
class Alchemy(private val percentage: Double) : SpellScript {
    override fun onSpellCast(context: SpellContext): Boolean {
        // With no player in the context the block is skipped and the cast fails; the returns
        // inside are non-local, since apply is inline.
        context.player?.apply {
            val offHandItem = this.m_21206_()

            if (offHandItem.m_41619_()) {
                this.sendRemoteMessage("You aren't holding anything in your off-hand!")
                return false
            }

            return useRegularItem(this, offHandItem)
        }

        return false
    }

    override fun getProperties(): Map<String, Any?> {
        return propMap(::percentage)
    }

    private fun useRegularItem(caster: Player, offhand: ItemStack): Boolean {
        // Only one item is removed, and only after gold was paid, so a failed conversion leaves
        // the stack untouched.
        if (!convert(caster, offhand, "The item you're holding isn't worth anything!")) {
            return false
        }

        PlayerInventoryManager(caster).consumeItem(offhand, 1)
        return true
    }

    private fun convert(caster: LivingEntity, stack: ItemStack, failString: String): Boolean {
        // Truncates toward zero: value 100 at 0.5 gives 50, but value 1 at 0.5 gives 0 and fails.
        val gold = (stack.value.toDouble() * percentage).toInt()
        if (gold <= 0) {
            caster.sendRemoteMessage(failString)
            return false
        }
        caster.rsmc.addGoldPieces(caster, gold)
        return true
    }
}
