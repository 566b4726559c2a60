/*
 * Unlike the closures that call kit.skills, sets the builder's attack level to kit.usageLevel
 * directly. It then writes stab and crush accuracy, powerMelee and a prayer entry scaled by id,
 * with slash accuracy fixed at -2.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitRegisterEquipmentClosure1x2x4(private val kit: MetalItemKit, private val id: Double) : (EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder, bonuses: MutableMap<EquipmentStat, Int>) {
        builder.level(Skills.ATTACK, kit.usageLevel)
        bonuses.apply {
            // For id 2.0 this gives stab 15, crush 24, powerMelee 20 and prayer 3.
            put(EquipmentStats.stab.accuracy, (id*7 + 1).toInt())

            put(EquipmentStats.slash.accuracy, -2)

            put(EquipmentStats.crush.accuracy, (id*9 + 6).toInt())

            put(EquipmentStats.powerMelee, (id*8 + 4).toInt())
            put(Skills.PRAYER, (id + 1).toInt())
        }
    }

}
