/*
 * After the kit configures the builder, writes fixed magic and ranged accuracy penalties plus
 * defences linear in id. Stab, slash and ranged rise by 7 per unit and crush by 6, while magic
 * defence is fixed at -1.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitRegisterEquipmentClosure1x2x19(private val kit: MetalItemKit, private val id: Double) : (EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder, bonuses: MutableMap<EquipmentStat, Int>) {
        kit.skills(builder)
        bonuses.apply {
            put(EquipmentStats.magic.accuracy, -6)

            put(EquipmentStats.ranged.accuracy, -3)
            // For id 1.0 this gives stab 11, slash 12, crush 9 and ranged 11.
            put(EquipmentStats.stab.defence, (id*7 + 4).toInt())
            put(EquipmentStats.slash.defence, (id*7 + 5).toInt())
            put(EquipmentStats.crush.defence, (id*6 + 3).toInt())
            put(EquipmentStats.magic.defence, -1)
            put(EquipmentStats.ranged.defence, (id*7 + 4).toInt())
        }
    }

}
