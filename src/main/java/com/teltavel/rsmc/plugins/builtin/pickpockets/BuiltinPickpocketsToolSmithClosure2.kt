/*
 * Fills a drop-table builder with coins or a tool from one metal's tool set, chosen by weight.
 */
package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.library.item.ItemLibrary

internal object BuiltinPickpocketsToolSmithClosure2 : (DropTables.Builder) -> Unit {
    override fun invoke(builder: DropTables.Builder) = builder.run {
        ItemLibrary.goldCoin.get().drops(10, 45).weighted(50f)
        // Weights 50, 25, 5 and 1 sum to 81, so a steel tool comes up 1 time in 81.
        ItemLibrary.Metal.bronze.toolSet.items.dropTable().weighted(25f)
        ItemLibrary.Metal.iron.toolSet.items.dropTable().weighted(5f)
        ItemLibrary.Metal.steel.toolSet.items.dropTable().weighted(1f)
    }
}
