/*
 * Collects the fire block of each ItemLibrary.Wood entry into a new array, with one block per
 * entry in the same order.
 */
package com.teltavel.rsmc.library.tileentity

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.level.block.Block

internal object BlockEntityLibraryFireClosure2 : () -> Array<Block> {
    override fun invoke(): Array<Block> {
        return ItemLibrary.Wood.map { it.fire }.toTypedArray()
    }
}
