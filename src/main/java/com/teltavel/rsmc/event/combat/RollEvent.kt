/*
 * Posts a Self event and then an Other event so handlers can adjust one shared multiplier for a
 * stat.
 */
package com.teltavel.rsmc.event.combat

import com.teltavel.rsmc.event.post
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat

/**
 * When a combat roll bonus for a [stat] is calculated,
 * handlers add modifiers to the shared [scale]
 */
abstract class RollEvent(
    details: CombatEventDetails,
    val stat: EquipmentStat,
    val scale: ModifiableValue
) : CombatEvent(details) {
    class Self(details: CombatEventDetails, stat: EquipmentStat, scale: ModifiableValue) : RollEvent(details, stat, scale)
    class Other(details: CombatEventDetails, stat: EquipmentStat, scale: ModifiableValue) : RollEvent(details, stat, scale)

    companion object {
        fun getRollBonus(details: CombatEventDetails, stat: EquipmentStat): Double {
            // Starting at 1.0 means the bonus stays 1.0 when no modifiers are added and force is
            // unchanged.
            val scale = ModifiableValue(1.0)
            RollEvent.Self(details, stat, scale).post()
            // The same scale object is reused, so Other handlers' modifiers combine with those
            // from Self.
            RollEvent.Other(details.forOther(), stat, scale).post()
            return scale.getResult()
        }
    }

}
