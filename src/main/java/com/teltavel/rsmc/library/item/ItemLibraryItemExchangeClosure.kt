/*
 * Supplies the item exchange block built from the shared ItemLibrary.serverBlockProps.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockItemExchange

internal object ItemLibraryItemExchangeClosure : () -> BlockItemExchange {
    override fun invoke(): BlockItemExchange {
        return BlockItemExchange(ItemLibrary.serverBlockProps)
    }
}
