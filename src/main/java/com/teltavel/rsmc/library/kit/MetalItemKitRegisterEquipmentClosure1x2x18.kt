/*
 * After the kit configures the builder, fills the caller's map with a fixed magic accuracy penalty
 * and with defences that each grow linearly with id, at 13 or 14 per whole unit, while magic
 * defence stays at -3.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitRegisterEquipmentClosure1x2x18(private val kit: MetalItemKit, private val id: Double) : (EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder, bonuses: MutableMap<EquipmentStat, Int>) {
        kit.skills(builder)
        bonuses.apply {
            put(EquipmentStats.magic.accuracy, -15)
            // For id 2.0 this gives stab 33, slash 39, crush 41 and ranged 35.
            put(EquipmentStats.stab.defence, (id*13 + 7).toInt())
            put(EquipmentStats.slash.defence, (id*14 + 11).toInt())
            put(EquipmentStats.crush.defence, (id*14 + 13).toInt())
            put(EquipmentStats.magic.defence, -3)
            put(EquipmentStats.ranged.defence, (id*13 + 9).toInt())
        }
    }

}
