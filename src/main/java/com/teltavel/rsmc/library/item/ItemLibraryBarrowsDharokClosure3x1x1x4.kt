/*
 * Fills in stats when called with an EquipmentDetails builder and its stat map. It records level
 * 70 for Defence and writes the same keys as ItemLibraryBarrowsDharokClosure3x1x1x2, with larger
 * values.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

object ItemLibraryBarrowsDharokClosure3x1x1x4 : (EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder, it: MutableMap<EquipmentStat, Int>) = with(builder) {
        level(Skills.DEFENCE, 70)
        // Magic accuracy at -21 is the largest penalty here, against -3 in the 3x1x1x2 object.
        it[EquipmentStats.magic.accuracy] = -21
        it[EquipmentStats.ranged.accuracy] = -11
        it[EquipmentStats.stab.defence] = 85
        it[EquipmentStats.slash.defence] = 82
        it[EquipmentStats.crush.defence] = 83
        it[EquipmentStats.magic.defence] = -4
        it[EquipmentStats.ranged.defence] = 92
    }
}
