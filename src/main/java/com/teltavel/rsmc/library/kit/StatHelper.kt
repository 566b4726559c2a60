/*
 * Builds per-slot equipment bonus maps from a numeric tier value id and a CombatType. Each getter
 * fills a fresh HashMap through the private mapOf builder in a fixed order: first defence for the
 * type's own hit stats, then defence plus an accuracy penalty for type.strength's hit stats, then
 * fixed negatives for type.weakness's hit stats. A later put on the same key replaces an earlier
 * one, so loop order decides the final value when a stat appears in more than one list. Scaled
 * values are linear in id and are truncated toward zero by toInt.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.HitStat

/**
 * Allows mod developers to skip tediously calculating stats for every single piece of equipment.
 */
class StatHelper(private val id: Double, private val type: CombatType) {

    /**
     * For id = 2.0, powerStat gets (0 + 2.0 * 0.6436).toInt() = 1 and each defence gets (3.8557 +
     * 4.5968).toInt() = 8.
     */
    fun getBootStats(): Map<EquipmentStat, Int> = mapOf {
        put(type.powerStat, (0 + id * 0.6436).toInt())

        type.hitStats.forEach {
            put(it.defence, (3.8557 + id * 2.2984).toInt())
        }
        type.strength.hitStats.forEach {
            put(it.accuracy, -1)
            put(it.defence, (3.8557 + id * 2.2984).toInt())
        }
        // Weakness entries are written last, so their fixed -3 and -1 replace any value written
        // above for the same stat.
        type.weakness.hitStats.forEach {
            put(it.accuracy, -3)
            put(it.defence, -1)
        }
    }

    /**
     * Fills a new HashMap with the given block and returns it.
     */
    private inline fun <K, V> mapOf(block: MutableMap<K, V>.() -> Unit): Map<K, V> {
        // This shadows Kotlin's mapOf inside this class. Each call returns a new map, so the
        // getters share no state.
        val map = HashMap<K, V>()
        map.block()
        return map
    }

    fun getLegsStats(): Map<EquipmentStat, Int> = mapOf {
        type.hitStats.forEach {
            put(it.defence, (8.0963 + id * 9.4114).toInt())
        }
        type.strength.hitStats.forEach {
            put(it.accuracy, -11)
            put(it.defence, (8.0963 + id * 9.4114).toInt())
        }
        type.weakness.hitStats.forEach {
            put(it.accuracy, -21)
            put(it.defence, -4)
        }
    }

    fun getChestStats(): Map<EquipmentStat, Int> = mapOf {
        type.hitStats.forEach {
            put(it.defence, (19.445 + id * 14.605).toInt())
        }
        type.strength.hitStats.forEach {
            put(it.accuracy, -15)
            put(it.defence, (19.445 + id * 14.605).toInt())
        }
        type.weakness.hitStats.forEach {
            put(it.accuracy, -30)
            put(it.defence, -6)
        }
    }

    fun getHeadStats(): Map<EquipmentStat, Int> = mapOf {
        type.hitStats.forEach {
            put(it.defence, (3.1451 + id * 4.7493).toInt())
        }
        // Unlike most other slots, the head gives strength stats no accuracy penalty.
        type.strength.hitStats.forEach {
            put(it.defence, (3.1451 + id * 4.7493).toInt())
        }
        type.weakness.hitStats.forEach {
            put(it.accuracy, -3)
            put(it.defence, -1)
        }
    }

    fun getGloveStats(): Map<EquipmentStat, Int> = mapOf {
        type.hitStats.forEach {
            put(it.accuracy, (3.2173 + id * 1.1001).toInt())
            put(it.defence, (3.2173 + id * 1.1001).toInt())
        }
        type.strength.hitStats.forEach {
            put(it.accuracy, -2)
            put(it.defence, (3.2173 + id * 1.1001).toInt())
        }
        type.weakness.hitStats.forEach {
            put(it.accuracy, -3)
            put(it.defence, -1)
        }
        // Written after the loops, so powerStat keeps this scaled value even if a loop above put
        // the same key.
        put(type.powerStat, (3.2173 + id * 1.1001).toInt())
    }

    fun getShieldStats(): Map<EquipmentStat, Int> = mapOf {
        type.hitStats.forEach {
            put(it.defence, (7.3969 + id * 8.4834).toInt())
        }
        type.strength.hitStats.forEach {
            put(it.accuracy, -3)
            put(it.defence, (7.3969 + id * 8.4834).toInt())
        }
        type.weakness.hitStats.forEach {
            put(it.accuracy, -8)
            put(it.defence, -1)
        }
    }

    fun getCapeStats(): Map<EquipmentStat, Int> = mapOf {
        type.hitStats.forEach {
            put(it.defence, (3.2173 + id * 1.1001).toInt())
        }
        type.strength.hitStats.forEach {
            put(it.defence, (3.2173 + id * 1.1001).toInt())
        }
        // For a cape, weakness lowers only defence.
        type.weakness.hitStats.forEach {
            put(it.defence, -3)
        }
    }

    fun getFullHelmStats(): Map<EquipmentStat, Int> = mapOf {
        type.hitStats.forEach {
            put(it.defence, (3.8303 + id * 6.5276).toInt())
        }
        type.strength.hitStats.forEach {
            put(it.accuracy, -3)
            put(it.defence, (3.8303 + id * 6.5276).toInt())
        }
        type.weakness.hitStats.forEach {
            put(it.accuracy, -6)
            put(it.defence, -1)
        }
    }

    fun getLightBodyStats(): Map<EquipmentStat, Int> = mapOf {
        type.hitStats.forEach {
            put(it.defence, (13.811 + id * 12.983).toInt())
        }

        // If a stat also appears in type.hitStats, this smaller-intercept formula replaces the
        // value written above. For id = 1.0 that gives 21 rather than 26.
        type.strength.hitStats.forEach {
            put(it.defence, (9.5857 + id * 12.007).toInt())
        }
        type.weakness.hitStats.forEach {
            put(it.accuracy, -15)
            put(it.defence, -3)
        }
    }

}
