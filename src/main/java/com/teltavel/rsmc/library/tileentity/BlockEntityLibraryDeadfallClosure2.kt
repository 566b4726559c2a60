/*
 * Returns a one-element array holding the deadfall trap block, fetched through get() on every
 * call.
 */
package com.teltavel.rsmc.library.tileentity

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.level.block.Block

internal object BlockEntityLibraryDeadfallClosure2 : () -> Array<Block> {
    override fun invoke(): Array<Block> {
        return arrayOf(ItemLibrary.deadfallTrap.get())
    }
}
