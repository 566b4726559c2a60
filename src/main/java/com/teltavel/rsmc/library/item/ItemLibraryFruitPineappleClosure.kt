/*
 * Builds a new PineappleTreeFeature around the given block on each call, serving as a (Block) ->
 * PineappleTreeFeature factory.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.PineappleTreeFeature
import net.minecraft.world.level.block.Block

object ItemLibraryFruitPineappleClosure : (Block) -> PineappleTreeFeature {
    override fun invoke(block: Block): PineappleTreeFeature {
        return PineappleTreeFeature(block)
    }
}
