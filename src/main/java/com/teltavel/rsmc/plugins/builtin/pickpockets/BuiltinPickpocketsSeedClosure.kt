/*
 * Builds a drop table of seed items from the kits that pass the filter, giving earlier kits larger
 * weights.
 */
package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.kit.ItemKit
import com.teltavel.rsmc.library.kit.KitSystem

import net.minecraft.world.level.ItemLike

internal class BuiltinPickpocketsSeedClosure(
    private val kits: KitSystem<*>,
    private val filter: (ItemKit) -> Boolean,
    private val seed: (ItemKit) -> ItemLike,
    private val max: Int,
) : (DropTables.Builder) -> Unit {
    override operator fun invoke(builder: DropTables.Builder) = builder.run {
        kits.filter(filter).let {
            // Weight is list size minus index, so three kits give 3, 2 and 1; each drop is 1 to
            // max seeds, and no matching kits means no entries.
            it.forEachIndexed { index, kit ->
                seed(kit).drops(1, max).weighted(it.size.toFloat() - index)
            }
        }
    }
}
