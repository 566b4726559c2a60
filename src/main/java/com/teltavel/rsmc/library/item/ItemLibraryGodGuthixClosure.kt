/*
 * Changes the caller's stat map in place, giving every hit stat 4 accuracy and 4 defence, plus 5
 * prayer.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

object ItemLibraryGodGuthixClosure : (MutableMap<EquipmentStat, Int>) -> Unit {
  override fun invoke(map: MutableMap<EquipmentStat, Int>) {
    // Assignments overwrite existing entries rather than adding to them.
    EquipmentStats.hitStats.forEach {
      map[it.accuracy] = 4
      map[it.defence] = 4
    }
    map[Skills.PRAYER] = 5
  }
}
