/*
 * Sets up the Barrows drop tables: a preroll, a tools table, a rare table, a chest table built
 * from BarrowsDynamicDrops, and ectoplasm as the default primary drop. Each chest entry pairs a
 * starting potential and count with an ending one. Higher potential unlocks later entries and
 * raises their counts. The last chest entries lead to the gems and rare tables by name.
 */
package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary

/**
 * As a singleton function object, it can be passed wherever a (DropTables, Map) -> Unit setup step
 * is expected.
 */
internal object BarrowsBuiltinSetupClosure : (DropTables, Map<String, Any>) -> Unit {
    override fun invoke(builtin: DropTables, values: Map<String, Any>) {
        // The table names given as strings here are looked up again by name later on, so
        // "barrows.tools" and "barrows.rare" must keep matching where the rare and chest tables
        // use them.
        with(builtin) {
            "barrows.preroll" { "drops" += BarrowsPreRoll() }

            // Tools
            "barrows.tools" { for (item in ItemLibrary.barrowsTools.items) item.drops(announce = true).weighted(1f) }

            // Rare
            "barrows.rare" {
                // The helmet and the tools table both weigh 1, so each gets an equal share when
                // this table rolls.
                ItemLibrary.Metal.dragon.helmet.drops(announce = true).weighted(1f)
                "barrows.tools".weighted(1f)
            }

            // Chest
            "barrows.chest" {
                "drops" += (
                    BarrowsDynamicDrops(
                        listOf(
                            DynamicBarrowsDrop(RpCount(0, 1), RpCount(380, 760), BarrowsBuiltinSetupClosure1x4x1),
                            DynamicBarrowsDrop(RpCount(381, 253), RpCount(480, 336), BarrowsBuiltinSetupClosure1x4x2),
                            DynamicBarrowsDrop(RpCount(481, 112), RpCount(580, 139), BarrowsBuiltinSetupClosure1x4x3),
                            DynamicBarrowsDrop(RpCount(581, 70), RpCount(680, 83), BarrowsBuiltinSetupClosure1x4x4),
                            DynamicBarrowsDrop(RpCount(681, 37), RpCount(780, 43), BarrowsBuiltinSetupClosure1x4x5),
                            DynamicBarrowsDrop(RpCount(781, 35), RpCount(880, 40)) { (min, max) ->
                                ItemLibrary.boltRack.get().drops(min, max)
                            },
                            DynamicBarrowsDrop(RpCount(881, 1), RpCount(1005, 3)) { (min, max) ->
                                ItemLibrary.ancientBar.get().drops(min, max)
                            },
                            DynamicBarrowsDrop(RpCount(1006, 1), RpCount(1011, 1)) { "mob.gems".drops() },
                            DynamicBarrowsDrop(RpCount(1012, 1), RpCount(1012, 1)) { "barrows.rare".drops() },
                        )
                    )
                )
            }

            // Default primary drop
            BarrowsBuiltin.drops.primary { ItemLibrary.ectoplasm.get().weighted(1f) }
        }
    }
}
