package com.teltavel.rsmc.event.combat

import com.teltavel.rsmc.event.post
import com.teltavel.rsmc.skill.combat.CombatCalculator
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.HitStat
import com.teltavel.rsmc.util.Memo
import kotlin.math.floor

/**
 * An attack between two entities, seen by the attacker ([OnAttack]) and the target ([OnAttacked]).
 * Listeners add blocks for its phases: [modify] before the hit is rolled, [attack] when it hits,
 * [damage] with the damage it deals.
 */
abstract class AttackEvent(details: CombatEventDetails) : CombatEvent(details) {
    /** The attack hits when [hitTest] is below [hitChance]; [amount] is the max hit. */
    class Modify(val hitTest: Memo<Double>, val hitChance: Memo<Double>, val amount: ModifiableValue)

    class Damage(val amount: Double)

    private val modifiers = ArrayList<Modify.() -> Unit>()
    private val attacks = ArrayList<() -> Unit>()
    private val damages = ArrayList<Damage.(Damage) -> Unit>()

    fun modify(block: Modify.() -> Unit) {
        modifiers += block
    }

    fun attack(block: () -> Unit) {
        attacks += block
    }

    fun damage(block: Damage.(Damage) -> Unit) {
        damages += block
    }

    class OnAttack(details: CombatEventDetails) : AttackEvent(details)

    class OnAttacked(details: CombatEventDetails) : AttackEvent(details)

    companion object {
        /**
         * Rolls an attack RS-style and returns its damage. The max hit scales the host's [amount] by the
         * power roll: 10 * (0.5 + roll / 640), about the host's own x10 at level 1 with no bonus.
         */
        fun postEvents(details: CombatEventDetails, hitStat: HitStat, stats: Map<EquipmentStat, Int>, amount: Float): Double {
            val events = listOf(OnAttack(details), OnAttacked(details.forOther()))
            events.forEach { it.post() }

            val random = details.entity.m_21187_()
            val power = CombatCalculator.getRoll(details, stats, details.type.powerStat, CombatType::powerSkill)
            val modify = Modify(
                Memo(random.nextDouble()),
                Memo(CombatCalculator.calcHitChance(details, details.forOther(), hitStat, stats)),
                ModifiableValue(amount * (5 + power / 64)),
            )
            events.forEach { event -> event.modifiers.forEach { modify.it() } }
            if (modify.hitTest.value >= modify.hitChance.value) return 0.0

            events.forEach { event -> event.attacks.forEach { it() } }

            val maxHit = floor(modify.amount.getResult()).toInt().coerceAtLeast(0)
            val damage = Damage(random.nextInt(maxHit + 1).toDouble())
            events.forEach { event -> event.damages.forEach { it(damage, damage) } }
            return damage.amount
        }
    }
}
