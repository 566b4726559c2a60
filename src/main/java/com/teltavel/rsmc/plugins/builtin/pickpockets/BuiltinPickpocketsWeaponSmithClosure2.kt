/*
 * Fills a drop-table builder with coins or a weapon from one metal's weapon set, chosen by weight.
 */
package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.library.item.ItemLibrary

internal object BuiltinPickpocketsWeaponSmithClosure2 : (DropTables.Builder) -> Unit {
    override fun invoke(builder: DropTables.Builder) = builder.run {
        ItemLibrary.goldCoin.get().drops(10, 45).weighted(50f)
        // Each metal's weapons form a nested table, and bronze at 25 is five times as likely as
        // iron at 5.
        ItemLibrary.Metal.bronze.weapons.dropTable().weighted(25f)
        ItemLibrary.Metal.iron.weapons.dropTable().weighted(5f)
        ItemLibrary.Metal.steel.weapons.dropTable().weighted(1f)
    }
}
