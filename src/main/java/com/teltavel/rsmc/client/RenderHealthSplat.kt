package com.teltavel.rsmc.client

import com.teltavel.rsmc.particle.ParticleSplatOption
import net.minecraft.world.entity.Entity

/** Shows a hit splat (damage red, healing green, zero blue) over an entity as a splat particle. */
object RenderHealthSplat {
    fun doSplat(amount: Int, entity: Entity) {
        val random = entity.f_19796_
        entity.f_19853_.m_7106_(
            ParticleSplatOption(amount),
            entity.m_20185_() + random.nextDouble() - 0.5,
            entity.m_20186_() + entity.m_20206_() * 0.75 + random.nextDouble() * 0.5,
            entity.m_20189_() + random.nextDouble() - 0.5,
            0.0, 0.05, 0.0
        )
    }
}
