/*
 * Fills a builder and stat map passed in by the caller: only a Defence level of 70 goes to the
 * builder. Seven map entries follow, two accuracies and five defences, each replacing any value
 * already under its key.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal val ItemLibraryBarrowsToragClosure3x1x1x2 = { details: EquipmentDetails.Builder, it: MutableMap<EquipmentStat, Int> ->
    details.level(Skills.DEFENCE, 70)
    it[EquipmentStats.magic.accuracy] = -6
    it[EquipmentStats.ranged.accuracy] = -2
    it[EquipmentStats.stab.defence] = 55
    it[EquipmentStats.slash.defence] = 58
    it[EquipmentStats.crush.defence] = 54
    it[EquipmentStats.magic.defence] = -1
    it[EquipmentStats.ranged.defence] = 62
}
