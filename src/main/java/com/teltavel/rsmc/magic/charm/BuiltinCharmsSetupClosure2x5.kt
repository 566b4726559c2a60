/*
 * Provides an equipment-stat setup function object that writes accuracy 10 and defence 3 for each
 * hit stat and 6 for each power stat, then prayer 3.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal object BuiltinCharmsSetupClosure2x5 : (EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder, stats: MutableMap<EquipmentStat, Int>) {
        for (item in EquipmentStats.hitStats) {
            stats[item.accuracy] = 10
            stats[item.defence] = 3
        }
        for (item in EquipmentStats.power) {
            stats[item] = 6
        }
        // This is set last, so 3 overrides any earlier write to the PRAYER key.
        stats[Skills.PRAYER] = 3
    }
}
