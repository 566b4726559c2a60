/*
 * Spawns a batch of coloured spell particles scattered around a point, on the client only. Each of
 * count rounds draws one weighted colour and one random offset, then passes the colour to the
 * spell particle through its three speed arguments.
 */
package com.teltavel.rsmc.particle

import com.teltavel.rsmc.library.particle.ParticleLibrary
import com.teltavel.rsmc.util.WeightedObject
import com.teltavel.rsmc.util.WeightedObjects
import net.minecraft.world.level.Level
import kotlin.math.cos
import kotlin.math.sin

fun doRSMCParticles(
    colors: List<WeightedObject<Triple<Double, Double, Double>>>,
    count: Int,
    world: Level,
    i: Double,
    j: Double,
    k: Double,
    size: Double
) {

    // Calls on the server side return here, so particles are only added on the client.
    if (!world.isClientSide) return

    world.apply {
        repeat(count) {
            // A null draw skips that round, so fewer than count particles can appear.
            WeightedObjects.getRandomItem(random, colors)?.let { (r, g, b) ->
                //generate a random point in a sphere of diameter size centered around the position
                val theta = random.nextDouble() * Math.PI
                val phi = random.nextDouble() * 2 * Math.PI
                // Radius runs from -size/2 to size/2; for example, size 2 gives offsets of up to 1
                // either way from the centre.
                val radius = size * (random.nextDouble() - 0.5)

                val dx = radius * cos(theta) * cos(phi)
                val dy = radius * sin(theta)
                val dz = radius * cos(theta) * sin(phi)

                addAlwaysVisibleParticle(
                    ParticleLibrary.spell.get(),
                    true, i + dx, j + dy, k + dz,
                    r, g, b
                )
            }
        }
    }
}
