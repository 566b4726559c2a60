/*
 * Function object returning a one-element array holding the block from ItemLibrary.smelter.
 */
package com.teltavel.rsmc.library.tileentity

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.level.block.Block

internal object BlockEntityLibrarySmelterClosure2 : () -> Array<Block> {

    /**
     * get() runs on each call, not when the object is created.
     */
    override fun invoke(): Array<Block> =
        arrayOf(ItemLibrary.smelter.get())
}
