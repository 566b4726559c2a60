/*
 * Fills the stat map for one melee item of a metal kit and requires the kit's usage level in
 * Attack.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitRegisterEquipmentClosure1x2x1(private val kit: MetalItemKit, private val id: Double) : Function2<EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>, Unit> {
    override fun invoke(builder: EquipmentDetails.Builder, it: MutableMap<EquipmentStat, Int>) {
        builder.level(Skills.ATTACK, kit.usageLevel)
        it[EquipmentStats.stab.accuracy] = -2
        // Slash and crush share an offset, and their factors differ by one. With id 1.0, slash is
        // 8.1866 -> 8, crush is 7.1866 -> 7 and melee power is 10.7152 -> 10.
        it[EquipmentStats.slash.accuracy] = (id * 6.1752 + 2.0114).toInt()
        it[EquipmentStats.crush.accuracy] = (id * 5.1752 + 2.0114).toInt()
        it[EquipmentStats.slash.defence] = 1
        it[EquipmentStats.powerMelee] = (id * 5.8463 + 4.8689).toInt()
    }
}
