/*
 * Fills equipment bonuses for a leather kit after applying its skill requirements, with larger
 * penalties: magic accuracy -11, every melee accuracy -21 and defence -4. Magic and ranged defence
 * share one value truncated from id × 10 + 7, so id 4.0 gives 47.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class LeatherItemKitRegisterEquipmentClosure1x1x3(
    private val kit: LeatherItemKit,
    private val id: Double
): (EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder, bonuses: MutableMap<EquipmentStat, Int>) {
        kit.skills(builder)

        val magicDefenceStat = (id * 10 + 7).toInt()
        bonuses[EquipmentStats.magic.accuracy] = -11
        EquipmentStats.melee.forEach {
            bonuses[it.accuracy] = -21
            bonuses[it.defence] = -4
        }
        bonuses[EquipmentStats.magic.defence] = magicDefenceStat
        bonuses[EquipmentStats.ranged.defence] = magicDefenceStat
    }
}
