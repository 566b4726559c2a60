package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.library.item.ItemLibrary

internal object BuiltinPickpocketsMasonClosure2 : (DropTables.Builder) -> Unit {
    override operator fun invoke(builder: DropTables.Builder) = builder.run {
        weighted(ItemLibrary.goldCoin.get().drops(30, 75), 50f)
        weighted(dropTable(BuiltinPickpocketsMasonClosure2x1), 25f)
        weighted(dropTable(BuiltinPickpocketsMasonClosure2x2), 5f)
    }
}
