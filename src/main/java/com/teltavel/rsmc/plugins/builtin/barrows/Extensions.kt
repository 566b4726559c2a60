package com.teltavel.rsmc.plugins.builtin.barrows

import net.minecraft.resources.ResourceLocation
import net.minecraft.world.level.Level

private val BARROWS = ResourceLocation("rsmc", "dungeon/barrows")

/** Whether this is the Barrows dimension. */
fun Level.isBarrows() = m_46472_().m_135782_() == BARROWS
