/*
 * Builds a new OrangeTreeFeature around the given block on each call, serving as a (Block) ->
 * OrangeTreeFeature factory.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.OrangeTreeFeature
import net.minecraft.world.level.block.Block

object ItemLibraryFruitOrangeClosure : (Block) -> OrangeTreeFeature {
    override fun invoke(block: Block): OrangeTreeFeature {
        return OrangeTreeFeature(block)
    }
}
