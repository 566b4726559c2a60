/*
 * Builds a new AppleTreeFeature around the given block on each call, serving as a (Block) ->
 * AppleTreeFeature factory.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.AppleTreeFeature
import net.minecraft.world.level.block.Block

object ItemLibraryFruitAppleClosure : (Block) -> AppleTreeFeature {
    override fun invoke(block: Block): AppleTreeFeature {
        return AppleTreeFeature(block)
    }
}
