/*
 * Returns ReplaceWorldGen.getWarpedFungus(false) each time this singleton function is invoked.
 */
package com.teltavel.rsmc.reflect

import net.minecraft.world.level.levelgen.feature.HugeFungusConfiguration

internal object ReplaceWorldGenGetReplacementsClosure1x3: () -> HugeFungusConfiguration by {
    ReplaceWorldGen.getWarpedFungus(false)
}
