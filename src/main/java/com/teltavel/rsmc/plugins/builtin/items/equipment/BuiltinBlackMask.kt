/*
 * Registers the black mask's equipment data through the builtin EquipmentDetails scope. In place
 * of weapon details it supplies a passive effect. Each accuracy stat from EquipmentStats.hitStats
 * gets a "gear" Modifier of 0.15, alongside a RequireSlayerTask script and a DamageBoost using the
 * same 0.15 modifier. The trailing block adds level requirements and defence bonuses.
 */
package com.teltavel.rsmc.plugins.builtin.items.equipment

import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffect
import com.teltavel.rsmc.skill.combat.equipment.passive.scripts.RequireSlayerTask
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.misc.DamageBoost

class BuiltinBlackMask : BuiltinPlugin {

    override fun setup() {
        EquipmentDetails.builtin {
            // associate builds one map entry per hit stat's accuracy key, so two hit stats sharing
            // an accuracy key would leave only the last entry.
            ItemLibrary.blackMask(
                null,
                null,
                PassiveEffect(
                    EquipmentStats.hitStats.associate { it.accuracy to Modifier("gear", 0.15) },
                    mapOf(),
                    listOf(RequireSlayerTask(), DamageBoost(Modifier("gear", 0.15)))
                ),
                "guide.category.misc",
                null
            ) {
                // Attack, Strength, Magic and Ranged each need level 20, while Defence needs only
                // 10.
                level(Skills.ATTACK, 20)
                level(Skills.STRENGTH, 20)
                level(Skills.MAGIC, 20)
                level(Skills.RANGED, 20)
                level(Skills.DEFENCE, 10)


                // All five defence types get the same bonus of 6.
                it[EquipmentStats.stab.defence] = 6
                it[EquipmentStats.slash.defence] = 6
                it[EquipmentStats.crush.defence] = 6
                it[EquipmentStats.magic.defence] = 6
                it[EquipmentStats.ranged.defence] = 6
            }
        }
    }

}
