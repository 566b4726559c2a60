/*
 * Builds a new PapayaTreeFeature around the given block on each call, serving as a (Block) ->
 * PapayaTreeFeature factory.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.PapayaTreeFeature
import net.minecraft.world.level.block.Block

object ItemLibraryFruitPapayaClosure : (Block) -> PapayaTreeFeature {
    override fun invoke(block: Block): PapayaTreeFeature {
        return PapayaTreeFeature(block)
    }
}
