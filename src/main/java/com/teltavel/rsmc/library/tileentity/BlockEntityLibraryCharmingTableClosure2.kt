/*
 * Returns a one-element array with the charming table block, read through get() on each call
 * rather than once.
 */
package com.teltavel.rsmc.library.tileentity

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.level.block.Block

internal object BlockEntityLibraryCharmingTableClosure2 : () -> Array<Block> {
    override operator fun invoke(): Array<Block> {
        return arrayOf(ItemLibrary.charmingTable.get())
    }
}
