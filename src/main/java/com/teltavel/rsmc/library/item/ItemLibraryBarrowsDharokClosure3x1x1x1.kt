/*
 * Fills in melee weapon stats when called with an EquipmentDetails builder and its stat map. With
 * the builder as receiver, it records level 70 for Attack and Strength, then writes accuracy and
 * power values into the map.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

object ItemLibraryBarrowsDharokClosure3x1x1x1 : (EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder, it: MutableMap<EquipmentStat, Int>) = with(builder) {
        level(Skills.ATTACK, 70)
        level(Skills.STRENGTH, 70)
        it[EquipmentStats.stab.accuracy] = -4
        // Slash accuracy (103) and crush accuracy (95) dominate, while stab accuracy and magic
        // accuracy are each -4.
        it[EquipmentStats.slash.accuracy] = 103
        it[EquipmentStats.crush.accuracy] = 95
        it[EquipmentStats.magic.accuracy] = -4
        it[EquipmentStats.ranged.defence] = -1
        it[EquipmentStats.powerMelee] = 105
    }
}
