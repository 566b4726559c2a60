/*
 * Requires kit.usageLevel in attack, then writes stab accuracy, slash accuracy and melee power
 * scaled by id into the bonus map, together with a fixed crush penalty, a magic bonus and small
 * slash and crush defence values.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitRegisterEquipmentClosure1x2x5(private val kit: MetalItemKit, private val id: Double) : (EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder, bonuses: MutableMap<EquipmentStat, Int>) {
        builder.level(Skills.ATTACK, kit.usageLevel)
        bonuses.apply {
            // For id 2.0: stab accuracy 24, slash accuracy 20 and melee power 25; the crush, magic
            // and defence entries do not change with id.
            put(EquipmentStats.stab.accuracy, (id*10 + 4).toInt())

            put(EquipmentStats.slash.accuracy, (id*8 + 4).toInt())
            put(EquipmentStats.crush.accuracy, -4)

            put(EquipmentStats.magic.accuracy, 1)

            put(EquipmentStats.slash.defence, 2)
            put(EquipmentStats.crush.defence, 1)

            put(EquipmentStats.powerMelee, (id*10 + 5).toInt())
        }
    }

}
