/*
 * Wraps the given ReplaceWorldGen instance as a no-argument function that returns its
 * createFancyOak builder whenever invoked.
 */
package com.teltavel.rsmc.reflect

import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration

internal class ReplaceWorldGenGetReplacementsClosure1x12(private val receiver: ReplaceWorldGen) :
    () -> TreeConfiguration.TreeConfigurationBuilder {
    override fun invoke(): TreeConfiguration.TreeConfigurationBuilder {
        return receiver.createFancyOak()
    }
}
