/*
 * Lets the kit configure the builder, then writes only defence bonuses into the caller's map,
 * overwriting existing entries; magic defence is fixed at -3.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitRegisterEquipmentClosure1x2x17(private val kit: MetalItemKit, private val id: Double) : (EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder, bonuses: MutableMap<EquipmentStat, Int>) {
        kit.skills(builder)
        // With id 1.0 this is 4, and since toInt truncates, 1.9 also gives 4.
        val bonus = (id*1 + 3).toInt()

        bonuses.apply {
            put(EquipmentStats.stab.defence, bonus)

            put(EquipmentStats.slash.defence, bonus)

            put(EquipmentStats.crush.defence, bonus)

            put(EquipmentStats.magic.defence, -3)

            put(EquipmentStats.ranged.defence, bonus)
        }
    }

}
