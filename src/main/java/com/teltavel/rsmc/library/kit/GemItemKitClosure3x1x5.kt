/*
 * After the kit's requirements, sets ranged accuracy -3, melee and magic defence i, and ranged
 * defence -1. It writes no melee accuracy or magic power entries.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class GemItemKitClosure3x1x5(
    private val kit: GemItemKit,
    private val id: Double
) : (EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder, stats: MutableMap<EquipmentStat, Int>) {
        kit.skills(builder)
      // id 4.0 gives 24; any value already in stats for these keys is replaced.
      var i = (id * 5 + 4).toInt()
        stats[EquipmentStats.ranged.accuracy] = -3
        for (stat in EquipmentStats.melee) {
            stats[stat.defence] = i
        }
        stats[EquipmentStats.magic.defence] = i
        stats[EquipmentStats.ranged.defence] = -1
    }

}
