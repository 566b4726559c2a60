/*
 * Captures one BeehiveDecorator and, on each call, passes a list holding only it to m_68249_ on
 * the builder from ReplaceWorldGen.createSuperBirch.
 */
package com.teltavel.rsmc.reflect

import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration
import net.minecraft.world.level.levelgen.feature.treedecorators.BeehiveDecorator

internal class ReplaceWorldGenGetReplacementsClosure1x17(private val beehive0002: BeehiveDecorator) :
    () -> TreeConfiguration.TreeConfigurationBuilder {
    override fun invoke(): TreeConfiguration.TreeConfigurationBuilder {
        return ReplaceWorldGen.createSuperBirch().m_68249_(listOf(beehive0002))
    }
}
