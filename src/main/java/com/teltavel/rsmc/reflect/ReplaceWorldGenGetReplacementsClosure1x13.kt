/*
 * Supplies a tree builder on each call by applying m_68244_ to the result of
 * ReplaceWorldGen.createJungleTree.
 */
package com.teltavel.rsmc.reflect

import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration

internal object ReplaceWorldGenGetReplacementsClosure1x13 :
    () -> TreeConfiguration.TreeConfigurationBuilder {
    override fun invoke(): TreeConfiguration.TreeConfigurationBuilder {
        return ReplaceWorldGen.createJungleTree().m_68244_()
    }
}
