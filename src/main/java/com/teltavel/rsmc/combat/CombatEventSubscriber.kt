/*
 * Bridges event-bus combat events to a CombatObserver. Each annotated handler passes the event's
 * details to the observer function and forwards the event to the matching method of whatever it
 * returns.
 */
package com.teltavel.rsmc.combat

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.event.combat.CombatEventDetails
import com.teltavel.rsmc.event.combat.KillEvent
import com.teltavel.rsmc.event.combat.RollEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

/**
 * The observer function runs anew for every delivered event, so the target can differ per event. A
 * null result drops that event without any call.
 */
class CombatEventSubscriber(private val observer: (CombatEventDetails) -> CombatObserver?) {

    private inline fun <E : CombatEvent> onEvent(event: E, callback: (CombatObserver, E) -> Unit) {
        observer.invoke(event.details)?.let { callback(it, event) }
    }

    @SubscribeEvent
    fun onAttack(event: AttackEvent.OnAttack) {
        observer.invoke(event.details)?.onAttack(event)
    }

    @SubscribeEvent
    fun onAttacked(event: AttackEvent.OnAttacked) {
        observer.invoke(event.details)?.onAttacked(event)
    }

    @SubscribeEvent
    fun onKill(event: KillEvent.OnKill) {
        observer.invoke(event.details)?.onKill(event)
    }

    @SubscribeEvent
    fun onKilled(event: KillEvent.OnKilled) {
        observer.invoke(event.details)?.onKilled(event)
    }

    @SubscribeEvent
    fun onRollSelf(event: RollEvent.Self) {
        observer.invoke(event.details)?.onRollSelf(event)
    }

    @SubscribeEvent
    fun onRollOther(event: RollEvent.Other) {
        observer.invoke(event.details)?.onRollOther(event)
    }
}
