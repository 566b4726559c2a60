/*
 * Fills mostly defensive stats for a kit item, with skill requirements from kit.skills and one
 * shared defence value.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitRegisterEquipmentClosure1x2x13(private val kit: MetalItemKit, private val id: Double) : Function2<EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>, Unit> {
    override fun invoke(builder: EquipmentDetails.Builder, it: MutableMap<EquipmentStat, Int>) {
        kit.skills(builder)
        it[EquipmentStats.magic.accuracy] = -3
        it[EquipmentStats.ranged.accuracy] = -1
        // Stab, slash, crush and ranged defence all use this value, so with id 3.0 each is 10.7509
        // -> 10.
        val defence = (id * 2.2984 + 3.8557).toInt()
        it[EquipmentStats.stab.defence] = defence
        it[EquipmentStats.slash.defence] = defence
        it[EquipmentStats.crush.defence] = defence
        it[EquipmentStats.ranged.defence] = defence
        it[EquipmentStats.magic.defence] = -1

        // This stays 0 until id reaches about 1.554, and id 3.0 gives 1.9308 -> 1.
        it[EquipmentStats.powerMelee] = (id * 0.6436).toInt()
    }
}
