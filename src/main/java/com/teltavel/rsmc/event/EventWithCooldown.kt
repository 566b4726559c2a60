package com.teltavel.rsmc.event

/** An event whose listeners may change the cooldown (ticks) its action sets. */
interface EventWithCooldown {
    var cooldown: Int
}
