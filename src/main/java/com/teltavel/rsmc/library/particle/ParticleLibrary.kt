/*
 * Collects particle types for the rsmc namespace in a Forge deferred register. The register
 * function must hand that deferred register to the mod event bus, or the spell and splat holders
 * stay empty. Splat's type is built by particleType, which wraps a deserializer and a codec
 * supplier in an anonymous ParticleType.
 */
package com.teltavel.rsmc.library.particle

import com.teltavel.rsmc.particle.ParticleSplatOption
import com.mojang.serialization.Codec
import net.minecraft.core.particles.ParticleOptions
import net.minecraft.core.particles.ParticleType
import net.minecraft.core.particles.SimpleParticleType
import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject

object ParticleLibrary {

    private val TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "rsmc")

    fun register(bus: IEventBus) {
        TYPES.register(bus)
    }

    private fun <T : ParticleOptions> particleType(
        overrideLimiter: Boolean,
        deserializer: ParticleOptions.Deserializer<T>,
        getCodec: (ParticleType<T>) -> Codec<T>
    ): ParticleType<T> {
        return object : ParticleType<T>(overrideLimiter, deserializer) {
            /**
             * Passing this lets the codec supplier see the type being built; splat's supplier
             * ignores it and returns ParticleSplatOption.codec.
             */
            override fun m_7652_(): Codec<T> {
                return getCodec(this)
            }
        }
    }

    /**
     * SimpleParticleType gets true for its override-limiter flag, while splat passes false.
     */
    val spell: RegistryObject<SimpleParticleType> = TYPES.register("spell") { SimpleParticleType(true) }

    val splat: RegistryObject<ParticleType<ParticleSplatOption>> = TYPES.register("splat") {
        particleType(
            overrideLimiter = false,
            deserializer = ParticleSplatOption.deserializer
        ) { ParticleSplatOption.codec }
    }
}
