/*
 * Supplies a fancy oak builder from ReplaceWorldGen.createFancyOak with the captured beehive
 * decorator passed to m_68249_, building a fresh one on every invoke.
 */
package com.teltavel.rsmc.reflect

import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration.TreeConfigurationBuilder as Builder
import net.minecraft.world.level.levelgen.feature.treedecorators.BeehiveDecorator

internal class ReplaceWorldGenGetReplacementsClosure1x30(private val beehive005: BeehiveDecorator): () -> Builder by {
    ReplaceWorldGen.createFancyOak()
        .m_68249_(listOf(beehive005))
}
