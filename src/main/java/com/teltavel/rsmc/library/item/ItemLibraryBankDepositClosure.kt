/*
 * Creates the bank deposit block from the same shared server-block properties that the bank block
 * uses.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockBankDeposit

internal object ItemLibraryBankDepositClosure : () -> BlockBankDeposit {
    override fun invoke(): BlockBankDeposit {
        return BlockBankDeposit(ItemLibrary.serverBlockProps)
    }
}
