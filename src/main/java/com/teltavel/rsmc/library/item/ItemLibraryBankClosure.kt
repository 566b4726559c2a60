/*
 * Creates the bank block from the shared server-block properties, with nothing else configured.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockBank

internal object ItemLibraryBankClosure : () -> BlockBank {
    override fun invoke(): BlockBank {
        return BlockBank(ItemLibrary.serverBlockProps)
    }
}
