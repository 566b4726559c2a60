/*
 * Returns ReplaceWorldGen.getWarpedFungus(true) each time this singleton function is invoked.
 */
package com.teltavel.rsmc.reflect

import net.minecraft.world.level.levelgen.feature.HugeFungusConfiguration

internal object ReplaceWorldGenGetReplacementsClosure1x4: () -> HugeFungusConfiguration by {
    ReplaceWorldGen.getWarpedFungus(true)
}
