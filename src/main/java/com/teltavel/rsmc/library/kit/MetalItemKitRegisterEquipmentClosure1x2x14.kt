/*
 * Fills heavy defensive stats for a kit item, with requirements from kit.skills and large fixed
 * magic and ranged penalties.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitRegisterEquipmentClosure1x2x14(private val kit: MetalItemKit, private val id: Double) : Function2<EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>, Unit> {
    override fun invoke(builder: EquipmentDetails.Builder, it: MutableMap<EquipmentStat, Int>) {
        kit.skills(builder)
        it[EquipmentStats.magic.accuracy] = -30
        it[EquipmentStats.ranged.accuracy] = -15
        // With id 1.0, stab defence is 31, slash 30, crush 24 and ranged 29. The magic penalties
        // do not depend on id.
        it[EquipmentStats.stab.defence] = (id * 16 + 15).toInt()
        it[EquipmentStats.slash.defence] = (id * 16 + 14).toInt()
        it[EquipmentStats.crush.defence] = (id * 15 + 9).toInt()
        it[EquipmentStats.magic.defence] = -6
        it[EquipmentStats.ranged.defence] = (id * 15 + 14).toInt()
    }
}
