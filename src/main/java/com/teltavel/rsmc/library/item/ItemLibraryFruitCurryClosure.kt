/*
 * Builds a new CurryTreeFeature around the given block on each call, serving as a (Block) ->
 * CurryTreeFeature factory.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.CurryTreeFeature
import net.minecraft.world.level.block.Block

object ItemLibraryFruitCurryClosure : (Block) -> CurryTreeFeature {
    override fun invoke(block: Block): CurryTreeFeature {
        return CurryTreeFeature(block)
    }
}
