/*
 * Pairs an accuracy bonus at the given index with a defence bonus at the next index.
 */
package com.teltavel.rsmc.skill.combat.equipment.bonus

class HitStat(key: String, index: Int) {
    val accuracy: EquipmentStat = EquipmentStats.bonus("${key}.accuracy", index)
    val defence: EquipmentStat = EquipmentStats.bonus("${key}.defence", index + 1)

}
