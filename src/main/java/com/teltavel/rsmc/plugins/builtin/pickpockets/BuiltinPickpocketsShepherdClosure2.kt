package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.util.DyedItems

internal object BuiltinPickpocketsShepherdClosure2 : (DropTables.Builder) -> Unit {
    override fun invoke(builder: DropTables.Builder) = builder.run {
        weighted(ItemLibrary.goldCoin.get().drops(10, 35), 50f)
        weighted(dropTable {
            DyedItems.wool.items.forEach { item ->
                weighted(item, 1f)
            }
        }, 15f)
        weighted(ItemLibrary.ballOfWool.get(), 15f)
    }
}
