/*
 * Supplies a fancy oak builder from ReplaceWorldGen.createFancyOak, passing the captured beehive
 * to m_68249_ in a list explicitly typed as List<TreeDecorator> rather than one inferred from the
 * element.
 */
package com.teltavel.rsmc.reflect

import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration.TreeConfigurationBuilder as Builder
import net.minecraft.world.level.levelgen.feature.treedecorators.BeehiveDecorator
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator

internal class ReplaceWorldGenGetReplacementsClosure1x31(private val beehive: BeehiveDecorator): () -> Builder by {
    ReplaceWorldGen.createFancyOak()
        .m_68249_(listOf<TreeDecorator>(beehive))
}
