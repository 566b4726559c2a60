/*
 * Builds every equipment bonus at a fixed index: five hit stats each add an accuracy bonus and a
 * defence bonus, and then three power bonuses follow. The indices run from -13 to -1 with none
 * repeated.
 */
package com.teltavel.rsmc.skill.combat.equipment.bonus

import com.teltavel.rsmc.util.IterableObject

object EquipmentStats : IterableObject<EquipmentStat>() {
    /**
     * Must stay above the hitStat calls, since object properties initialize in declaration order.
     */
    private val _hitStats = mutableListOf<HitStat>()
    val stab = hitStat("stab", -13)
    val slash = hitStat("slash", -11)
    val crush = hitStat("crush", -9)
    val magic = hitStat("magic", -7)
    val ranged = hitStat("ranged", -5)
    val powerMelee = bonus("melee.power", -3)
    val powerMagic = bonus("magic.power", -2)
    val powerRanged = bonus("ranged.power", -1)
    val melee = listOf(stab, slash, crush)
    val hitStats: List<HitStat> get() = _hitStats
    /**
     * Listed as melee, ranged, magic, while their indices run melee -3, magic -2, ranged -1.
     */
    val power = listOf(powerMelee, powerRanged, powerMagic)

    fun bonus(
        key: String,
        index: Int
    ): NonSkillEquipmentBonus {
        return register(NonSkillEquipmentBonus(key, index))
    }

    private fun hitStat(key: String, startIndex: Int): HitStat {
        // The HitStat itself is not registered; its constructor registers its two bonuses.
        return HitStat(key, startIndex).also { _hitStats.add(it) }
    }

}
