/*
 * Calls createBirch on the untyped receiver, so a receiver that is not a ReplaceWorldGen makes the
 * cast throw on invoke.
 */
package com.teltavel.rsmc.reflect

import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration.TreeConfigurationBuilder as Builder

internal class ReplaceWorldGenGetReplacementsClosure1x7(private val receiver: Any?) : () -> Builder {
    override fun invoke(): Builder = (receiver as ReplaceWorldGen).createBirch()
}
