/*
 * Builds magic-tier stats for a gem item. It first adds the kit's Defence and Magic requirements,
 * then writes one defence value i to every melee defence and to magic defence. Melee accuracy,
 * ranged accuracy and ranged defence get small penalties, and magic power gets a bonus.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class GemItemKitClosure3x1x2(
    private val kit: GemItemKit,
    private val id: Double
) : (EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder, stats: MutableMap<EquipmentStat, Int>) {
        kit.skills(builder)
        // Truncates toward zero, so id 4.0 gives 13.05 → 13, and the magic power line gives 2.57 →
        // 2.
        val i = (id * 2.2984 + 3.8557).toInt()
        for (stat in EquipmentStats.melee) {
            stats[stat.accuracy] = -1
            stats[stat.defence] = i
        }
        stats[EquipmentStats.ranged.accuracy] = -3
        stats[EquipmentStats.magic.defence] = i
        stats[EquipmentStats.ranged.defence] = -1
        stats[EquipmentStats.powerMagic] = (0.6436 * id).toInt()
    }

}
