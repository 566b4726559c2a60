/*
 * Fills a drop-table builder with a coin stack or one of two nested tables, chosen by weight.
 */
package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.library.item.ItemLibrary

internal object BuiltinPickpocketsMasonClosure2 : (DropTables.Builder) -> Unit {
    override operator fun invoke(builder: DropTables.Builder) = builder.run {
        // Coins take 50 of 80 weight parts, and the second nested table only 5.
        ItemLibrary.goldCoin.get().drops(30, 75).weighted(50f)
        dropTable(BuiltinPickpocketsMasonClosure2x1).weighted(25f)
        dropTable(BuiltinPickpocketsMasonClosure2x2).weighted(5f)
    }
}
