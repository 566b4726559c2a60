/*
 * Adds silver, gold and mithril ore to a drop table builder, each with the same weight of 1.
 */
package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.library.item.ItemLibrary

internal object BuiltinPickpocketsMasonClosure2x2 : (DropTables.Builder) -> Unit {
    override fun invoke(builder: DropTables.Builder) = builder.run {
        ItemLibrary.Ore.silver.item.weighted(1f)
        ItemLibrary.Ore.gold.item.weighted(1f)
        ItemLibrary.Ore.mithril.item.weighted(1f)
    }
}
