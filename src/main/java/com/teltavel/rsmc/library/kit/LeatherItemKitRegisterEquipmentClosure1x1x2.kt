/*
 * Fills equipment bonuses for a leather kit after applying its skill requirements. Every melee
 * accuracy gets -3 and every melee defence -1, magic accuracy gets -1, and magic and ranged
 * defence share one value.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class LeatherItemKitRegisterEquipmentClosure1x1x2(
    private val kit: LeatherItemKit,
    private val id: Double
): (EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder, bonuses: MutableMap<EquipmentStat, Int>) {
        kit.skills(builder)

        val powerRatio = 0.6436
        // toInt truncates toward zero, so id 4.0 gives 0.6436 × 4 = 2.57, which becomes 2.
        val powerStat = (powerRatio * id).toInt()
        val defenceRatio = 2.2984
        val defenceAdditive = 3.8557
        // With id 4.0: 2.2984 × 4 + 3.8557 = 13.05, which becomes 13.
        val defenceStat = (defenceRatio * id + defenceAdditive).toInt()

        EquipmentStats.melee.forEach {
            bonuses[it.accuracy] = -3
            bonuses[it.defence] = -1
        }
        bonuses[EquipmentStats.magic.accuracy] = -1
        bonuses[EquipmentStats.magic.defence] = defenceStat
        bonuses[EquipmentStats.ranged.defence] = defenceStat
        bonuses[EquipmentStats.powerRanged] = powerStat
    }
}
