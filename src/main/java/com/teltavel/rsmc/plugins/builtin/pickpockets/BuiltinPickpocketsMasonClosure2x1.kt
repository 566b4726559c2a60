/*
 * Adds copper, tin, iron and coal ore to a drop table builder, each with the same weight of 1.
 */
package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.library.item.ItemLibrary

internal object BuiltinPickpocketsMasonClosure2x1 : (DropTables.Builder) -> Unit {
    override fun invoke(builder: DropTables.Builder) = builder.run {
        ItemLibrary.Ore.copper.item.weighted(1f)
        ItemLibrary.Ore.tin.item.weighted(1f)
        ItemLibrary.Ore.iron.item.weighted(1f)
        ItemLibrary.Ore.coal.item.weighted(1f)
    }
}
