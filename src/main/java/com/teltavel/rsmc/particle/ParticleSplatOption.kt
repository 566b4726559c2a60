/*
 * Carries the integer amount that a splat particle shows and converts it to and from command text,
 * network bytes and the codec form. getType ties the option to the registered splat particle type.
 */
package com.teltavel.rsmc.particle

import com.teltavel.rsmc.library.particle.ParticleLibrary
import com.mojang.brigadier.StringReader
import com.mojang.serialization.Codec
import net.minecraft.core.particles.ParticleOptions
import net.minecraft.core.particles.ParticleType
import net.minecraft.network.FriendlyByteBuf
import net.minecraftforge.registries.ForgeRegistries

class ParticleSplatOption(val amount: Int) : ParticleOptions {
    companion object {
        val deserializer: ParticleOptions.Deserializer<ParticleSplatOption> = object : ParticleOptions.Deserializer<ParticleSplatOption> {
            override fun fromCommand(type: ParticleType<ParticleSplatOption>, reader: StringReader): ParticleSplatOption {
                // After the particle id, command syntax is a space followed by the integer, the
                // same layout that writeToString produces.
                reader.expect(' ')
                return ParticleSplatOption(reader.readInt())
            }

            override fun fromNetwork(type: ParticleType<ParticleSplatOption>, buffer: FriendlyByteBuf): ParticleSplatOption {
                // Reads exactly the one int that writeToNetwork writes, so both sides must keep
                // that layout.
                return ParticleSplatOption(buffer.readInt())
            }
        }

        val codec: Codec<ParticleSplatOption> = Codec.INT.xmap(::ParticleSplatOption, ParticleSplatOption::amount)
    }

    override fun writeToNetwork(buffer: FriendlyByteBuf) {
        buffer.writeInt(this.amount)
    }

    override fun writeToString(): String {
        return "${ForgeRegistries.PARTICLE_TYPES.getKey(type)} $amount"
    }

    override fun getType(): ParticleType<ParticleSplatOption> {
        return ParticleLibrary.splat.get()
    }
}
