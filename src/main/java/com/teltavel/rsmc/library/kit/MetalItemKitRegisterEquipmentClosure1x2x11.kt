/*
 * Fills the stat map for a Defence-gated item whose stab, slash and crush values are the same for
 * accuracy and for defence.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitRegisterEquipmentClosure1x2x11(private val kit: MetalItemKit, private val id: Double) : Function2<EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>, Unit> {
    override fun invoke(builder: EquipmentDetails.Builder, it: MutableMap<EquipmentStat, Int>) {
        builder.level(Skills.DEFENCE, kit.usageLevel)
        // Only stab is derived from id. Slash and crush each step down by one, so id 2.0 gives 9,
        // 8 and 7, and id 0.0 gives 3, 2 and 1.
        val stabBonus = (id * 3.0 + 3.0).toInt()
        val slashBonus = stabBonus - 1
        val crushBonus = slashBonus - 1

        it[EquipmentStats.stab.accuracy] = stabBonus
        it[EquipmentStats.slash.accuracy] = slashBonus
        it[EquipmentStats.crush.accuracy] = crushBonus
        it[EquipmentStats.magic.accuracy] = -3
        it[EquipmentStats.ranged.accuracy] = -2

        // Reuses the same three values, so each style's defence always equals its accuracy.
        it[EquipmentStats.stab.defence] = stabBonus
        it[EquipmentStats.slash.defence] = slashBonus
        it[EquipmentStats.crush.defence] = crushBonus
        it[EquipmentStats.magic.defence] = -3
        it[EquipmentStats.ranged.defence] = -2
        // Truncates id itself, so id 2.7 gives 2.
        it[EquipmentStats.powerMelee] = id.toInt()
    }
}
