/*
 * Captures one BeehiveDecorator and, each time it is invoked, passes a list containing only that
 * decorator to m_68249_ on the builder from ReplaceWorldGen.createOak.
 */
package com.teltavel.rsmc.reflect

import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration
import net.minecraft.world.level.levelgen.feature.treedecorators.BeehiveDecorator

internal class ReplaceWorldGenGetReplacementsClosure1x22(private val beehive0002: BeehiveDecorator) :
    () -> TreeConfiguration.TreeConfigurationBuilder {
    override fun invoke(): TreeConfiguration.TreeConfigurationBuilder {
        return ReplaceWorldGen.createOak().m_68249_(
            listOf(beehive0002)
        )
    }
}
