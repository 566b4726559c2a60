/*
 * Writes Zamorak bonuses into the caller's mutable stat map in place: accuracy 8 for every hit
 * stat and prayer 5, replacing earlier values.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal object ItemLibraryGodZamorakClosure2: (MutableMap<EquipmentStat, Int>) -> Unit {

    override fun invoke(stats: MutableMap<EquipmentStat, Int>) {
        for (e in EquipmentStats.hitStats) {
            stats[e.accuracy] = 8
        }
        stats[Skills.PRAYER] = 5
    }

}
