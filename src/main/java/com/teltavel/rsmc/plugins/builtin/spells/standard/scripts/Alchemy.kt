package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.item.getValue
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
        context.player?.apply {
            val offHandItem = this.m_21206_()

            if (offHandItem.m_41619_()) {
                sendRemoteMessage(this, "You aren't holding anything in your off-hand!")
                return false
            }

            return useRegularItem(this, offHandItem)
        }

        return false
    }

    override fun getProperties(): Map<String, Any> {
        return propMap(::percentage)
    }

    private fun useRegularItem(caster: Player, offhand: ItemStack): Boolean {
        if (!convert(caster, offhand, "The item you're holding isn't worth anything!")) {
            return false
        }

        PlayerInventoryManager(caster).consumeItem(offhand, 1)
        return true
    }

    private fun convert(caster: LivingEntity, stack: ItemStack, failString: String): Boolean {
        val gold = (stack.getValue().toDouble() * percentage).toInt()
        if (gold <= 0) {
            sendRemoteMessage(caster, failString)
            return false
        }
        caster.getRsmc().addGoldPieces(caster, gold)
        return true
    }
}
