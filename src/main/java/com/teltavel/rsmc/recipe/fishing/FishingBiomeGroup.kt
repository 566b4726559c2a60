/*
 * Groups biomes for fishing guides, pairing each group's check on a biome holder with a
 * translatable description. The companion builds six groups as it initialises and registers each
 * one in a map keyed by name, which get, find and iterator all read. items is declared first, so
 * the map exists before the group calls run. find tests a biome against every registered check.
 */
package com.teltavel.rsmc.recipe.fishing

import net.minecraft.core.Holder
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.level.biome.Biome
import net.minecraft.world.level.biome.Biomes

class FishingBiomeGroup(
    val name: String,
    val descriptionId: String,
    locationKey: String,
    val check: (Holder<Biome>) -> Boolean,
) {
    companion object : Iterable<FishingBiomeGroup> {
        /**
         * A repeated name replaces the group stored earlier.
         */
        private val items = HashMap<String, FishingBiomeGroup>()

        internal val oceans = arrayOf(
            Biomes.f_48174_,
            Biomes.f_48166_,
            Biomes.f_48168_,
            Biomes.f_48167_,
            Biomes.f_48211_,
            Biomes.f_48225_,
            Biomes.f_48171_,
            Biomes.f_48170_,
            Biomes.f_48172_
        )

        internal val rivers = arrayOf(
            Biomes.f_48208_,
            Biomes.f_48212_
        )

        internal val caves = arrayOf(
            Biomes.f_151784_,
            Biomes.f_151785_
        )

        /**
         * Each location has an available and an unavailable group whose checks use any and none on
         * the same array, so exactly one group of each pair matches a biome.
         */
        val availableInOceans = group("oceans", "guide.fishing.available", "guide.fishing.oceans") {
            oceans.any { b -> it.m_203565_(b) }
        }
        val availableInRivers = group("rivers", "guide.fishing.available", "guide.fishing.rivers") {
            rivers.any { b -> it.m_203565_(b) }
        }
        val availableInCaves = group("caves", "guide.fishing.available", "guide.fishing.caves") {
            caves.any { b -> it.m_203565_(b) }
        }

        val unavailableInOceans = group("notOceans", "guide.fishing.not_available", "guide.fishing.oceans") {
            oceans.none { b -> it.m_203565_(b) }
        }
        val unavailableInRivers = group("notRivers", "guide.fishing.not_available", "guide.fishing.rivers") {
            rivers.none { b -> it.m_203565_(b) }
        }
        val unavailableInCaves = group("notCaves", "guide.fishing.not_available", "guide.fishing.caves") {
            caves.none { b -> it.m_203565_(b) }
        }

        /**
         * Returns null for a name that was never registered.
         */
        operator fun get(key: String): FishingBiomeGroup? {
            return items[key]
        }

        /** Creates a group and registers it under its name. */
        private fun group(
            name: String,
            hint : String,
            location : String,
            check: (Holder<Biome>) -> Boolean
        ): FishingBiomeGroup {
            val ret = FishingBiomeGroup(name, hint, location, check)
            items[name] = ret
            return ret
        }

        /**
         * Because of the paired checks, any biome yields exactly three of the six groups, in
         * HashMap order rather than declaration order.
         */
        fun find(biome: Holder<Biome>): List<FishingBiomeGroup> {
            return items.values.filter { it.check(biome) }
        }

        /**
         * Iterates in the same unspecified map order as find.
         */
        override fun iterator(): Iterator<FishingBiomeGroup> {
            return items.values.iterator()
        }
    }

    /**
     * Built once per instance. For availableInOceans, the "guide.fishing.available" text gets the
     * "guide.fishing.oceans" translation as its argument.
     */
    val description : Component = TranslatableComponent(descriptionId, TranslatableComponent(locationKey))
}
