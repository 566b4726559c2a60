/*
 * Collects one compost bin block per ItemLibrary.Wood entry, in that order, so an empty Wood list
 * yields an empty array.
 */
package com.teltavel.rsmc.library.tileentity

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.level.block.Block

internal object BlockEntityLibraryCompostBinClosure2 : () -> Array<Block> {
    override fun invoke(): Array<Block> {
        return ItemLibrary.Wood.map { it.bin }.toTypedArray()
    }
}
