package com.teltavel.rsmc.container

// A menu that works while it is open: ticked every tick for the player who has it open
interface TickableContainer {
    fun tick()
}
