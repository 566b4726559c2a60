/*
 * Pairs a registered sound event with a volume and a pitch range. Def looks up its sound by name
 * in the Forge sound registry and sets each absent number to 1.
 */
package com.teltavel.rsmc.magic.spell

import com.teltavel.rsmc.plugins.getOrNull
import net.minecraft.resources.ResourceLocation
import net.minecraft.sounds.SoundEvent
import net.minecraftforge.registries.ForgeRegistries
import java.util.Random

class SpellSoundData(
    val sound: SoundEvent,
    val volume: Float,
    val min: Float,
    val max: Float
) {
    fun getPitch(rand: Random): Float {
        // Scales a uniform float in [0, 1) across the range: with min 0.8, max 1.2 and a draw of
        // 0.5, the pitch is 0.4 * 0.5 + 0.8 = 1.0.
        return (rand.nextFloat() * (max - min)) + min
    }

    class Def(
        val name: String,
        val volume: Float?,
        val minPitch: Float?,
        val maxPitch: Float?
    ) {
        fun getSound(): SpellSoundData? {
            // If the registry lookup finds nothing for the name, getSound returns null instead of
            // building SpellSoundData.
            return ForgeRegistries.SOUND_EVENTS.getOrNull(ResourceLocation(name))?.let {
                SpellSoundData(
                    it,
                    volume ?: 1f,
                    minPitch ?: 1f,
                    maxPitch ?: 1f
                )
            }
        }
    }
}
