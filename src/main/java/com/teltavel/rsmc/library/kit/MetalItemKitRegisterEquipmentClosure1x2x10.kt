/*
 * Fills the stat map for a melee item of a metal kit with an Attack requirement at the kit's usage
 * level.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitRegisterEquipmentClosure1x2x10(private val kit: MetalItemKit, private val id: Double) : Function2<EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>, Unit> {
    override fun invoke(builder: EquipmentDetails.Builder, it: MutableMap<EquipmentStat, Int>) {
        builder.level(Skills.ATTACK, kit.usageLevel)
        it[EquipmentStats.stab.accuracy] = -4
        // The factors are whole numbers, so a whole id gives exact values, for example id 2.0
        // gives slash 38, crush 32 and power 38. A fractional id is truncated, so id 0.5 gives
        // slash 17 and crush 14.
        it[EquipmentStats.slash.accuracy] = (id * 14.0 + 10.0).toInt()
        it[EquipmentStats.crush.accuracy] = (id * 12.0 + 8.0).toInt()
        // These penalties stay fixed for every id.
        it[EquipmentStats.magic.accuracy] = -4
        it[EquipmentStats.ranged.defence] = -1
        it[EquipmentStats.powerMelee] = (id * 14.0 + 10.0).toInt()
    }
}
