/*
 * After the kit's Defence and Magic requirements, writes a defence i shared by all melee styles
 * and by magic. It also sets heavy accuracy penalties of -11 melee and -21 ranged, plus -4 ranged
 * defence, with no magic power entry.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class GemItemKitClosure3x1x3(
    private val kit: GemItemKit,
    private val id: Double
) : (EquipmentDetails.Builder, MutableMap<EquipmentStat, Int>) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder, stats: MutableMap<EquipmentStat, Int>) {
        kit.skills(builder)
        // Truncated to an Int, so id 4.0 gives 47; existing entries for these keys are
        // overwritten.
        var i = (id * 10.0 + 7.0).toInt()
        for (stat in EquipmentStats.melee) {
            stats[stat.accuracy] = -11
            stats[stat.defence] = i
        }
        stats[EquipmentStats.ranged.accuracy] = -21
        stats[EquipmentStats.magic.defence] = i
        stats[EquipmentStats.ranged.defence] = -4
    }

}
