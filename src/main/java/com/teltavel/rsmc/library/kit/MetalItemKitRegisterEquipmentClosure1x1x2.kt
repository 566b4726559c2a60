/*
 * Fills in ranged equipment details for a kit item by setting the Ranged level requirement to
 * kit.usageLevel and writing a ranged power stat derived from id.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitRegisterEquipmentClosure1x1x2(
    private val kit: MetalItemKit,
    private val id: Double
) : Function2<EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>, Unit> {
    override fun invoke(builder: EquipmentDetails.Builder, it: MutableMap<EquipmentStat, Int>) {
        builder.level(Skills.RANGED, kit.usageLevel)
        // toInt truncates toward zero: id 1.0 gives 31.362, stored as 31.
        it[EquipmentStats.powerRanged] = (16.003 + id * 15.3590).toInt()
    }
}
