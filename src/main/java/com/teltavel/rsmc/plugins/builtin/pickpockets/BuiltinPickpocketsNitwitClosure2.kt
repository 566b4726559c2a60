/*
 * Given a DropTables builder, this adds a single gold-coin entry with drops(1, 5) and weight 1f,
 * running inside the builder as receiver.
 */
package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary

internal object BuiltinPickpocketsNitwitClosure2 : (DropTables.Builder) -> Unit {
    override fun invoke(builder: DropTables.Builder) = builder.run {
        ItemLibrary.goldCoin.get().drops(1, 5).weighted(1f)
    }
}
