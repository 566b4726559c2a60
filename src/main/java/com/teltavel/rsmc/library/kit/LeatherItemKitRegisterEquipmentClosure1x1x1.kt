/*
 * Fills equipment bonuses for a leather kit after applying its skill requirements. Every melee
 * accuracy gets -6, and magic and ranged defence share one value truncated from id × 7 + 5, so id
 * 4.0 gives 33.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class LeatherItemKitRegisterEquipmentClosure1x1x1(
    private val kit: LeatherItemKit,
    private val id: Double
): (EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder, bonuses: MutableMap<EquipmentStat, Int>) {
        kit.skills(builder)

        val defenceStat = (id * 7 + 5).toInt()

        EquipmentStats.melee.forEach {
            bonuses[it.accuracy] = -6
        }
        bonuses[EquipmentStats.magic.defence] = defenceStat
        bonuses[EquipmentStats.ranged.defence] = defenceStat
    }
}
