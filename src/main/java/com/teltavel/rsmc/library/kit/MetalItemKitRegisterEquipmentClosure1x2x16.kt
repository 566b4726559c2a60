/*
 * Serves as a callback that lets the kit configure an equipment builder, then writes bonuses into
 * the caller's map. One value derived from id covers stab, slash and crush accuracy, every defence
 * but magic, and powerMelee, while magic and ranged accuracy get fixed penalties. Each put
 * overwrites any earlier entry for that stat.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitRegisterEquipmentClosure1x2x16(private val kit: MetalItemKit, private val id: Double) : (EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder, bonuses: MutableMap<EquipmentStat, Int>) {
        kit.skills(builder)
        // toInt truncates toward zero, so id 2.0 gives 3 and id 0.5 gives 1.
        val bonus = (id*1 + 1).toInt()
        bonuses.apply {
            put(EquipmentStats.stab.accuracy, bonus)
            put(EquipmentStats.slash.accuracy, bonus)
            put(EquipmentStats.crush.accuracy, bonus)
            put(EquipmentStats.magic.accuracy, -2)
            put(EquipmentStats.ranged.accuracy, -1)


            put(EquipmentStats.stab.defence, bonus)
            put(EquipmentStats.slash.defence, bonus)
            put(EquipmentStats.crush.defence, bonus)

            put(EquipmentStats.ranged.defence, bonus)
            put(EquipmentStats.magic.defence, -1)

            put(EquipmentStats.powerMelee, bonus)
        }
    }

}
