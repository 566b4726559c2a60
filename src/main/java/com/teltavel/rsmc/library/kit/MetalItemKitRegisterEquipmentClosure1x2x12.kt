/*
 * Fills defensive stats for a kit item whose skill requirements come from kit.skills rather than
 * one fixed skill.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitRegisterEquipmentClosure1x2x12(private val kit: MetalItemKit, private val id: Double) : Function2<EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>, Unit> {
    override fun invoke(builder: EquipmentDetails.Builder, it: MutableMap<EquipmentStat, Int>) {
        kit.skills(builder)
        it[EquipmentStats.magic.accuracy] = -6
        // The Int factors widen to Double against id. With id 1.0, stab is 12, slash 14, crush 11
        // and ranged 12.
        it[EquipmentStats.stab.defence] = (id * 7 + 5).toInt()
        it[EquipmentStats.slash.defence] = (id * 8 + 6).toInt()
        it[EquipmentStats.crush.defence] = (id * 7 + 4).toInt()
        it[EquipmentStats.ranged.defence] = (id * 7 + 5).toInt()
    }
}
