/*
 * Declares the combat callbacks with empty defaults, so implementers override only the events they
 * need. isActive defaults to true, and wrapping observers consult it before delivering events.
 */
package com.teltavel.rsmc.combat

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.event.combat.KillEvent
import com.teltavel.rsmc.event.combat.RollEvent

interface CombatObserver {
    fun isActive(event: CombatEvent): Boolean = true

    fun onAttack(event: AttackEvent.OnAttack) {}

    fun onAttacked(event: AttackEvent.OnAttacked) {}

    fun onKill(event: KillEvent.OnKill) {}

    fun onKilled(event: KillEvent.OnKilled) {}

    fun onRollSelf(event: RollEvent.Self) {}

    fun onRollOther(event: RollEvent.Other) {}
}
