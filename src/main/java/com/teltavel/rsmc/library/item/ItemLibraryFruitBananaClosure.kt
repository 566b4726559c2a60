/*
 * Builds a new BananaTreeFeature around the given block on each call, serving as a (Block) ->
 * BananaTreeFeature factory.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.BananaTreeFeature
import net.minecraft.world.level.block.Block

object ItemLibraryFruitBananaClosure : (Block) -> BananaTreeFeature {
    override fun invoke(block: Block): BananaTreeFeature {
        return BananaTreeFeature(block)
    }
}
