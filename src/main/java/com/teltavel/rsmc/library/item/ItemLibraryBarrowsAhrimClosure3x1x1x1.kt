/*
 * Sets a magic level requirement of 70 on an equipment details builder, then writes accuracy,
 * defence and power values into the stat map the caller passes in.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

val ItemLibraryBarrowsAhrimClosure3x1x1x1: EquipmentDetails.Builder.(MutableMap<EquipmentStat, Int>) -> Unit = b@{ stats ->
    level(Skills.MAGIC, 70)
    with(EquipmentStats) {
        stats[stab.accuracy] = 12
        // The negative value is stored unchanged; nothing here clamps it.
        stats[slash.accuracy] = -1
        stats[crush.accuracy] = 65
        stats[magic.accuracy] = 15

        stats[stab.defence] = 3
        stats[slash.defence] = 5
        stats[crush.defence] = 2
        stats[magic.defence] = 15

        stats[powerMelee] = 68
        stats[powerMagic] = 70
    }
}
