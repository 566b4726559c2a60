package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.library.item.ItemLibrary

internal object BuiltinPickpocketsToolSmithClosure2 : (DropTables.Builder) -> Unit {
    override fun invoke(builder: DropTables.Builder) = builder.run {
        weighted(ItemLibrary.goldCoin.get().drops(10, 45), 50f)
        weighted(dropTable(ItemLibrary.Metal.bronze.toolSet.items), 25f)
        weighted(dropTable(ItemLibrary.Metal.iron.toolSet.items), 5f)
        weighted(dropTable(ItemLibrary.Metal.steel.toolSet.items), 1f)
    }
}
