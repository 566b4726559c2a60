/*
 * Lets a script act as a combat observer by invoking a script function named after each hook.
 * Every call goes through callAny, which hands the script the event's entity, its other combatant
 * and the event itself. isActive reads the script's return value, while the other hooks discard
 * it.
 */
package com.teltavel.rsmc.combat

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.event.combat.KillEvent
import com.teltavel.rsmc.event.combat.RollEvent
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import com.teltavel.rsmc.plugins.api.script.invokeWithList

interface InvocableScriptCombatObserver: CombatObserver {
    val script: InvocableScript

    // Stays active unless the script returns something readable as a boolean.
    override fun isActive(event: CombatEvent): Boolean {
        // Both a null result and a value that getPolyBoolean cannot read fall back to true. This
        // interface's own hooks call the script whether or not this returns false; only callers
        // that check isActive, such as the collection observer, honour it.
        return callAny(this, "isActive", event)?.getPolyBoolean() ?: true
    }

    override fun onAttack(event: AttackEvent.OnAttack) {
        call(this, "onAttack", event)
    }

    override fun onAttacked(event: AttackEvent.OnAttacked) {
        call(this, "onAttacked", event)
    }

    override fun onKill(event: KillEvent.OnKill) {
        call(this, "onKill", event)
    }

    override fun onKilled(event: KillEvent.OnKilled) {
        call(this, "onKilled", event)
    }

    override fun onRollSelf(event: RollEvent.Self) {
        call(this, "onRollSelf", event)
    }

    override fun onRollOther(event: RollEvent.Other) {
        call(this, "onRollOther", event)
    }

    /**
     * This wrapper lets the hook overrides drop the script's result. Every caller passes this as
     * the observer.
     */
    private fun call(observer: InvocableScriptCombatObserver, function: String, event: CombatEvent) {
        callAny(observer, function, event)
    }

    // Passes both combatants and the event to the script function as named arguments.
    private fun callAny(observer: InvocableScriptCombatObserver, function: String, event: CombatEvent) = observer.script.invokeWithList(function, {
        listOf("entity" to event.entity, "other" to event.other, "event" to event)
    })
}
