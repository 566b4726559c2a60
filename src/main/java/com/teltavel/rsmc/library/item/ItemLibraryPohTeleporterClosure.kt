/*
 * Supplies a BlockPOH built from the shared server-side block properties held in ItemLibrary.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockPOH

internal object ItemLibraryPohTeleporterClosure : () -> BlockPOH {
    override fun invoke(): BlockPOH {
        return BlockPOH(ItemLibrary.serverBlockProps)
    }
}
