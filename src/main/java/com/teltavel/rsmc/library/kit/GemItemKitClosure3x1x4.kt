/*
 * After the kit's requirements, leaves melee accuracy untouched and lowers only ranged accuracy,
 * by 15. Melee and magic defence share i, and ranged defence is -3.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class GemItemKitClosure3x1x4(
    private val kit: GemItemKit,
    private val id: Double
) : (EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder, stats: MutableMap<EquipmentStat, Int>) {
        kit.skills(builder)
        stats[EquipmentStats.ranged.accuracy] = -15
      // The integer constants are widened to Double before truncation, so id 4.0 gives 4 * 13 + 9
      // = 61.
      var i = (id * 13 + 9).toInt()
        for (stat in EquipmentStats.melee) {
            stats[stat.defence] = i
        }
        stats[EquipmentStats.magic.defence] = i
        stats[EquipmentStats.ranged.defence] = -3
    }

}
