/*
 * Writes Zaros bonuses into the caller's mutable stat map in place: magic accuracy 10 and prayer
 * 5, overwriting any values already there.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal object ItemLibraryGodZarosClosure2: (MutableMap<EquipmentStat, Int>) -> Unit {

    override fun invoke(stats: MutableMap<EquipmentStat, Int>) {
        stats[EquipmentStats.magic.accuracy] = 10
        stats[Skills.PRAYER] = 5
    }

}
