/*
 * Builds a new CherryTreeFeature around the given block on each call, serving as a (Block) ->
 * CherryTreeFeature factory.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.CherryTreeFeature
import net.minecraft.world.level.block.Block

object ItemLibraryFruitCherryClosure : (Block) -> CherryTreeFeature {
    override fun invoke(block: Block): CherryTreeFeature {
        return CherryTreeFeature(block)
    }
}
