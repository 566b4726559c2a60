/*
 * Fans each combat callback out to a group of child observers that getObservers picks for the
 * event. Each override passes a lambda to the shared call helper. The helper checks isActive once
 * and then runs that lambda on every child in the collection's iteration order.
 */
package com.teltavel.rsmc.combat

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.event.combat.KillEvent
import com.teltavel.rsmc.event.combat.RollEvent

interface CollectionCombatObserver : CombatObserver {
    fun getObservers(event: CombatEvent): Collection<CombatObserver>

    /**
     * Keeps CombatObserver's default, which is true for every event; implementers override this to
     * gate the whole group.
     */
    override fun isActive(event: CombatEvent): Boolean {
        return super.isActive(event)
    }

    override fun onAttack(event: AttackEvent.OnAttack) {
        call(event) { observer, e -> observer.onAttack(e) }
    }

    override fun onAttacked(event: AttackEvent.OnAttacked) {
        call(event) { observer, e -> observer.onAttacked(e) }
    }

    override fun onKill(event: KillEvent.OnKill) {
        call(event) { observer, e -> observer.onKill(e) }
    }

    override fun onKilled(event: KillEvent.OnKilled) {
        call(event) { observer, e -> observer.onKilled(e) }
    }

    override fun onRollSelf(event: RollEvent.Self) {
        call(event) { observer, e -> observer.onRollSelf(e) }
    }

    override fun onRollOther(event: RollEvent.Other) {
        call(event) { observer, e -> observer.onRollOther(e) }
    }

    // Forwards the event to every observer of the collection while this one is active.
    private inline fun <E : CombatEvent> call(event: E, callback: (CombatObserver, E) -> Unit) {
        if (isActive(event)) {
            // The group is fetched only after the check passes. An empty collection makes the call
            // do nothing. The children's own isActive is not consulted here; only a nested
            // collection checks its own.
            getObservers(event).forEach { observer ->
                callback(observer, event)
            }
        }
    }
}
