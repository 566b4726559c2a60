package com.teltavel.rsmc.event.combat

import com.teltavel.rsmc.event.post

/**
 * Events that occur when an entity is killed by another entity
 * See [KillEvent.OnKilled] and [KillEvent.OnKill] for details
 */
abstract class KillEvent(
    details: CombatEventDetails,
) : CombatEvent(details) {

    /**
     * When an entity ([entity]) is killed by another ([other])
     */
    class OnKilled(
        details: CombatEventDetails,
    ): KillEvent(details)

    /**
     * When an entity ([entity]) kills another ([other])
     */
    class OnKill(
        details: CombatEventDetails,
    ): KillEvent(details)

    companion object {
        fun postEvents(details: CombatEventDetails) {
            OnKilled(details.forOther()).post()
            OnKill(details).post()
        }
    }
}
