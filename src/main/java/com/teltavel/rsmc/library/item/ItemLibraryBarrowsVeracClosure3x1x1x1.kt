/*
 * Fills in stats for one Verac piece: an Attack requirement of 70 on the builder, then stab, slash
 * and crush accuracy, melee power and a prayer entry in the map.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

object ItemLibraryBarrowsVeracClosure3x1x1x1: (EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>) -> Unit
{
    override fun invoke(builder: EquipmentDetails.Builder, map: MutableMap<EquipmentStat, Int>)
    {
        builder.level(Skills.ATTACK, 70)

        map[EquipmentStats.stab.accuracy] = 68
        map[EquipmentStats.slash.accuracy] = -2
        map[EquipmentStats.crush.accuracy] = 82
        map[EquipmentStats.powerMelee] = 72
        map[Skills.PRAYER] = 6
    }
}
