/*
 * Sets up the built-in drop tables. setup hands DropTables.builtin a BuiltinDropTablesSetupClosure
 * that holds this plugin. The companion's string constants, such as "mob.bones" and "clue.hard",
 * are the identifiers. The two DropTables extensions turn either an ordered kit system or a set of
 * tiered items into weighted drops, where earlier or lower-tier entries get larger weights.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.kit.ItemKit
import com.teltavel.rsmc.library.kit.KitSystem
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import net.minecraft.world.item.Item
import net.minecraft.world.level.ItemLike

class BuiltinDropTables : BuiltinPlugin {
    companion object {
        const val BONES = "mob.bones"
        const val TALISMAN_TIERED = "item.talisman"
        const val UNCUT_GEM_TIERED = "item.uncutGem"
        const val TALISMAN = "mob.talisman"
        const val GEMS = "mob.gems"
        const val GRIMY_HERBS = "mob.grimyHerbs"
        const val CROP_SEEDS = "mob.cropSeeds"
        const val HERB_SEEDS = "mob.herbSeeds"
        const val BUSH_SEEDS = "mob.bushSeeds"
        const val FRUIT_SEEDS = "mob.fruitSeeds"
        const val TREE_SEEDS = "mob.treeSeeds"

        const val RARE = "mob.rare"
        const val NOTHING = "mob.nothing"

        const val UNDEAD = "mob.undead"
        const val DEMON = "mob.demon"
        const val ABYSSAL = "mob.abyssal"
        const val ILLAGER = "mob.illager"

        const val CASKET_GENERAL = "casket.general"
        const val BEGINNER_CLUE = "clue.beginner"
        const val EASY_CLUE = "clue.easy"
        const val MEDIUM_CLUE = "clue.medium"
        const val HARD_CLUE = "clue.hard"
        const val ELITE_CLUE = "clue.elite"
        const val MASTER_CLUE = "clue.master"
    }

    override fun setup() {
        DropTables.builtin(BuiltinDropTablesSetupClosure(this))
    }

    // Earlier kits in the system get larger weights.
    private fun <K : ItemKit, T : KitSystem<K>> DropTables.make(name: String, kits: T, item: (K) -> Item) {
        name {
            // The weight for index i is c - 2i, so 3 kits get 7, 5 and 3, and the last kit always
            // gets 3.
            val c = kits.count() * 2 + 1
            kits.withIndex().forEach { (index, kit) ->
                item(kit).drops().weighted(c - index * 2f)
            }
        }
    }

    // Weights are mirrored across the tier range, so the lowest tier is the most common.
    fun <T> DropTables.Builder.tiered(items: Iterable<T>, tier: (T) -> Double, item: (T) -> ItemLike) {
        // minOf throws on an empty items. With tiers 1, 2 and 5, min + max is 6, so the weights
        // are 5, 4 and 1. A tier equal to max always gets weight min.
        val min = items.minOf(tier).toFloat()
        val max = items.maxOf(tier).toFloat()
        items.forEach { item(it).weighted(max + min - tier(it).toFloat()) }
    }

}
