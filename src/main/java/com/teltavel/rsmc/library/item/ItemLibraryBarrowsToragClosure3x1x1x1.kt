/*
 * Fills a builder and stat map passed in by the caller: two level-70 entries for Attack and
 * Strength go to the builder. Five stat entries are written into the map, replacing any values
 * already stored under those keys.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal val ItemLibraryBarrowsToragClosure3x1x1x1 = { details: EquipmentDetails.Builder, it: MutableMap<EquipmentStat, Int> ->
    details.level(Skills.ATTACK, 70)
    details.level(Skills.STRENGTH, 70)
    it[EquipmentStats.stab.accuracy] = -4
    it[EquipmentStats.slash.accuracy] = -4
    it[EquipmentStats.crush.accuracy] = 85
    it[EquipmentStats.magic.accuracy] = -4
    it[EquipmentStats.powerMelee] = 72
}
