/*
 * Builds a new CoconutTreeFeature around the given block on each call, serving as a (Block) ->
 * CoconutTreeFeature factory.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.CoconutTreeFeature
import net.minecraft.world.level.block.Block

object ItemLibraryFruitCoconutClosure : (Block) -> CoconutTreeFeature {
    override fun invoke(block: Block): CoconutTreeFeature {
        return CoconutTreeFeature(block)
    }
}
