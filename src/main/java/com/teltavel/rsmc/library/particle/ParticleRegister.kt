/*
 * Answers ParticleFactoryRegisterEvent by pairing each ParticleLibrary type with a factory through
 * m_107378_. ParticleLibrary.register must already have run, so that the get calls find registered
 * types.
 */
package com.teltavel.rsmc.library.particle

import com.teltavel.rsmc.particle.ParticleSpell
import com.teltavel.rsmc.particle.ParticleSplat
import net.minecraft.client.Minecraft
import net.minecraft.client.particle.SpriteSet
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

object ParticleRegister {

    @SubscribeEvent
    fun onFactoryRegister(event: ParticleFactoryRegisterEvent) {
        Minecraft.m_91087_().f_91061_.m_107378_(
            ParticleLibrary.spell.get()
        ) { spriteSet: SpriteSet -> ParticleSpell.Factory(spriteSet) }

        // Splat ignores its SpriteSet and reuses the single ParticleSplat.Factory object.
        Minecraft.m_91087_().f_91061_.m_107378_(
            ParticleLibrary.splat.get()
        ) { _: SpriteSet -> ParticleSplat.Factory }
    }
}
