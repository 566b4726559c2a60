/*
 * Provides an equipment-stat setup function object that writes 6 for every stat in EquipmentStats,
 * then sets prayer to 1.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal object BuiltinCharmsSetupClosure2x4 : (EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>) -> Unit {
    /**
     * It only writes keys, so map entries it does not touch keep their existing values.
     */
    override fun invoke(builder: EquipmentDetails.Builder, stats: MutableMap<EquipmentStat, Int>) {
        for (item in EquipmentStats) {
            stats[item] = 6
        }
        // This is assigned after the loop, so 1 replaces the 6 if PRAYER is among EquipmentStats.
        stats[Skills.PRAYER] = 1
    }
}
