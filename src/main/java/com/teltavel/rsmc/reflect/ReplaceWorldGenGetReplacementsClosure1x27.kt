/*
 * Supplies a birch tree builder from ReplaceWorldGen.createBirch with the captured beehive
 * decorator passed to m_68249_, building a fresh one on every invoke.
 */
package com.teltavel.rsmc.reflect

import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration.TreeConfigurationBuilder as Builder
import net.minecraft.world.level.levelgen.feature.treedecorators.BeehiveDecorator

internal class ReplaceWorldGenGetReplacementsClosure1x27(private val beehive005: BeehiveDecorator): () -> Builder by {
    ReplaceWorldGen.createBirch()
        .m_68249_(listOf(beehive005))
}
