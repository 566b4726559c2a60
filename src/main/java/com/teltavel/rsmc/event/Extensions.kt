package com.teltavel.rsmc.event

import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.eventbus.api.Event

/** Posts the event on the Forge bus; true if it was cancelled. */
fun Event.post(): Boolean = MinecraftForge.EVENT_BUS.post(this)
