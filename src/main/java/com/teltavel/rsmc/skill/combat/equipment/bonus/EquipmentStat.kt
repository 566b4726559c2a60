/*
 * Describes an equipment stat that sorts by its index, and turns string keys into stats from
 * either the equipment stats or the skills.
 */
package com.teltavel.rsmc.skill.combat.equipment.bonus

import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.NamedObject
import net.minecraft.network.chat.Component

interface EquipmentStat : NamedObject, Comparable<EquipmentStat> {
    val displayName: Component

    val statIndex : Int

    /**
     * Ordering uses statIndex alone, so two stats that share an index compare as equal.
     */
    override fun compareTo(other: EquipmentStat) = statIndex.compareTo(other.statIndex)

    companion object {
        // Equipment stats are checked first, so a skill key that matches an equipment stat is
        // never reached.
        operator fun get(key: String): EquipmentStat? {
            return EquipmentStats[key] ?: Skills[key]
        }

        fun <T> resolve(map: Map<String, T>): Map<EquipmentStat, T> {
            // Unknown keys are dropped silently rather than failing.
            return map.mapNotNull { (k, v) -> EquipmentStat[k]?.let { it to v } }.toMap()
        }
    }
}
