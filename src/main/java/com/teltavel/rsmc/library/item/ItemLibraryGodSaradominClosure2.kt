/*
 * Changes the caller's stat map in place, setting the defence key of every hit stat to 8 and
 * prayer to 5, while leaving accuracy keys untouched.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

object ItemLibraryGodSaradominClosure2 : (MutableMap<EquipmentStat, Int>) -> Unit {
  override fun invoke(map: MutableMap<EquipmentStat, Int>) {
    EquipmentStats.hitStats.forEach {
      map[it.defence] = 8
    }
    map[Skills.PRAYER] = 5
  }
}
