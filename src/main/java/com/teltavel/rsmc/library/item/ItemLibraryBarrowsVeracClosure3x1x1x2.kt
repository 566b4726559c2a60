/*
 * Sets a Defence requirement of 70 on the builder, then writes small magic and ranged accuracy
 * penalties, four defence values and a prayer entry of 3 into the map.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

object ItemLibraryBarrowsVeracClosure3x1x1x2: (EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>) -> Unit
{
    override fun invoke(builder: EquipmentDetails.Builder, map: MutableMap<EquipmentStat, Int>)
    {
        builder.level(Skills.DEFENCE, 70)

        map[EquipmentStats.magic.accuracy] = -6
        map[EquipmentStats.ranged.accuracy] = -2
        map[EquipmentStats.stab.defence] = 55
        map[EquipmentStats.slash.defence] = 58
        map[EquipmentStats.crush.defence] = 54
        // Zero is stored explicitly, so the map holds a magic defence key.
        map[EquipmentStats.magic.defence] = 0
        map[EquipmentStats.ranged.defence] = 56
        map[Skills.PRAYER] = 3
    }
}
