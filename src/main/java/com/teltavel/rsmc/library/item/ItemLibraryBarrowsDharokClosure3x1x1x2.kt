/*
 * Fills in defensive stats when called with an EquipmentDetails builder and its stat map. It
 * records level 70 for Defence through the builder, then writes accuracy penalties and defence
 * bonuses into the map.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

object ItemLibraryBarrowsDharokClosure3x1x1x2 : (EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder, it: MutableMap<EquipmentStat, Int>) = with(builder) {
        level(Skills.DEFENCE, 70)
        it[EquipmentStats.magic.accuracy] = -3
        it[EquipmentStats.ranged.accuracy] = -1
        // The melee defences stay between 44 and 48, below ranged defence at 51.
        it[EquipmentStats.stab.defence] = 45
        it[EquipmentStats.slash.defence] = 48
        it[EquipmentStats.crush.defence] = 44
        it[EquipmentStats.magic.defence] = -1
        it[EquipmentStats.ranged.defence] = 51
    }
}
