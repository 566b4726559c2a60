package com.teltavel.rsmc.skill.combat.equipment.bonus

class HitStat(key: String, index: Int) {
    val accuracy = EquipmentStats.bonus("${key}.accuracy", index)
    val defence = EquipmentStats.bonus("${key}.defence", index + 1)

}
