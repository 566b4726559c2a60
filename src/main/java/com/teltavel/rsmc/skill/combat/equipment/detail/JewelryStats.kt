/*
 * Gives a stack's charm stat bonus scaled by the charm's power, or 0 without a charm.
 */
package com.teltavel.rsmc.skill.combat.equipment.detail

import com.teltavel.rsmc.item.charm
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import net.minecraft.world.item.ItemStack

class JewelryStats : EquipmentDetailScript {
    override fun get(stat: EquipmentStat, stack: ItemStack): Int {
        return stack.charm?.let {
            val bonus = it.getStatBonus(stat, stack)
            // Zero or negative bonuses are returned unscaled; bonus 3 at power 1.5 yields 4.5,
            // truncated to 4 by toInt.
            if (bonus <= 0) bonus else (it.getPower(stack) * bonus).toInt()
        } ?: 0
    }
}
