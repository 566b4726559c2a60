/*
 * Supplies a crimson fungus configuration by calling ReplaceWorldGen.getCrimsonFungus with true on
 * every invocation.
 */
package com.teltavel.rsmc.reflect

import net.minecraft.world.level.levelgen.feature.HugeFungusConfiguration

internal object ReplaceWorldGenGetReplacementsClosure1x2 : () -> HugeFungusConfiguration {
    override fun invoke(): HugeFungusConfiguration {
        return ReplaceWorldGen.getCrimsonFungus(true)
    }
}
