/*
 * A client-only textured particle that stays where it spawns and takes its RGB colour from the
 * speed arguments. It swaps to a random sprite from its set on every tick until it expires. The
 * nested Factory is the provider that builds it from spawn arguments and passes in the sprite set.
 */
package com.teltavel.rsmc.particle

import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.particle.Particle
import net.minecraft.client.particle.ParticleProvider
import net.minecraft.client.particle.ParticleRenderType
import net.minecraft.client.particle.SpriteSet
import net.minecraft.client.particle.TextureSheetParticle
import net.minecraft.core.particles.SimpleParticleType
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

@OnlyIn(Dist.CLIENT)
class ParticleSpell private constructor(
    world: ClientLevel,
    x: Double,
    y: Double,
    z: Double,
    dx: Double,
    dy: Double,
    dz: Double,
    private val sprites: SpriteSet
) : TextureSheetParticle(world, x, y, z, 0.0, 0.0, 0.0) {
    init {
        quadSize *= 0.75f
        lifetime = 20
        // With physics off, the particle skips collision with blocks.
        hasPhysics = false

        pickSprite(sprites)

        // the speed arguments carry the particle's colour
        setColor(dx.toFloat(), dy.toFloat(), dz.toFloat())
    }

    override fun getRenderType(): ParticleRenderType {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT
    }

    override fun tick() {
        // Age is compared before it is increased, so removal comes on the tick where age has
        // already reached 20. Tick never calls the base tick, so the particle never moves.
        if (age++ >= lifetime) {
            remove()
        } else {
            pickSprite(sprites)
        }
    }

    @OnlyIn(Dist.CLIENT)
    class Factory(private val spriteSet: SpriteSet) : ParticleProvider<SimpleParticleType> {
        override fun createParticle(
            typeIn: SimpleParticleType,
            level: ClientLevel,
            x: Double,
            y: Double,
            z: Double,
            xSpeed: Double,
            ySpeed: Double,
            zSpeed: Double
        ): Particle {
            return ParticleSpell(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet)
        }
    }
}
