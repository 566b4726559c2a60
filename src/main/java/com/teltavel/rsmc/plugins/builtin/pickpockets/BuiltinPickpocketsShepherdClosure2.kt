/*
 * Fills a drop-table builder with coins, a nested table of dyed wool, or a ball of wool, chosen by
 * weight.
 */
package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.util.DyedItems

internal object BuiltinPickpocketsShepherdClosure2 : (DropTables.Builder) -> Unit {
    override fun invoke(builder: DropTables.Builder) = builder.run {
        ItemLibrary.goldCoin.get().drops(10, 35).weighted(50f)
        dropTable {
            // Every dyed wool gets weight 1, so once this table is picked each colour is equally
            // likely.
            DyedItems.wool.items.forEach { item ->
                item.weighted(1f)
            }
        }.weighted(15f)
        ItemLibrary.ballOfWool.get().weighted(15f)
    }
}
