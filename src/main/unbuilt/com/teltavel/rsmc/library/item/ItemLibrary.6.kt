/*
 * Keeps item registry handles and two kit catalogues, one for runes and one for gems. The plain
 * items sit in lateinit fields, so each must be assigned before its first read or Kotlin throws.
 * Rune and Gem call register on their KitSystem base as their fields initialise, so kits are added
 * in declaration order the first time each object is touched. Each gem holds a bound reference to
 * a rune kit's rune property, so initialising Gem first initialises Rune, while each rune value is
 * read only when its reference is invoked.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.item.ItemArtisan
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.library.kit.KitSystem
import com.teltavel.rsmc.library.kit.RuneItemKit
import com.teltavel.rsmc.world.runecrafting.RuneAltarDimensions
import net.minecraft.world.item.Item
import net.minecraft.world.level.biome.Biomes
import net.minecraftforge.registries.RegistryObject

object ItemLibrary {

    /**
     * RegistryObject is a handle resolved by the Forge registry, so its item should be fetched
     * only after registration has run.
     */
    lateinit var ballOfWool: RegistryObject<Item>
    lateinit var bowstring: RegistryObject<Item>

    /**
     * These fields share the lateinit rule: reading one before it is assigned throws.
     */
    lateinit var arrowShaft: RegistryObject<Item>
    lateinit var javelinShaft: RegistryObject<Item>
    lateinit var crossbowStock: RegistryObject<Item>

    /**
     * Typed as ItemArtisan rather than Item, so readers get that subtype without a cast.
     */
    lateinit var ringMould: RegistryObject<ItemArtisan>

    /**
     * Each val keeps what register returns, which exposes the rune property that isRune and the
     * gem kits read.
     */
    object Rune : KitSystem<RuneItemKit>("rune") {
        // Arguments are a name, a number, a colour, then one or more biome keys, with
        // altarDimensions and levelChance named. Air, water, earth and fire use levelChance 1f,
        // and every other rune uses 0.10f.
        val air = register(
            RuneItemKit(
                "air",
                1.0,
                Colors.Rune.air,
                Biomes.f_48202_,
                altarDimensions = RuneAltarDimensions.air,
                levelChance = 1f
            )
        )
        val water = register(
            RuneItemKit(
                "water",
                3.0,
                Colors.Rune.water,
                Biomes.f_48207_,
                altarDimensions = RuneAltarDimensions.water,
                levelChance = 1f
            )
        )
        val earth = register(
            RuneItemKit(
                "earth",
                4.0,
                Colors.Rune.earth,
                Biomes.f_48205_,
                altarDimensions = RuneAltarDimensions.earth,
                levelChance = 1f
            )
        )
        val fire = register(
            RuneItemKit(
                "fire",
                5.0,
                Colors.Rune.fire,
                Biomes.f_48203_,
                altarDimensions = RuneAltarDimensions.fire,
                levelChance = 1f
            )
        )
        // Mind's 2.0 falls between air's 1.0 and water's 3.0, so declaration order does not follow
        // this number.
        val mind = register(
            RuneItemKit(
                "mind",
                2.0,
                Colors.Rune.mind,
                Biomes.f_48206_,
                altarDimensions = RuneAltarDimensions.mind,
                levelChance = 0.10f
            )
        )
        val chaos = register(
            RuneItemKit(
                "chaos",
                8.0,
                Colors.Rune.chaos,
                Biomes.f_48151_,
                altarDimensions = RuneAltarDimensions.chaos,
                levelChance = 0.10f
            )
        )
        // Death, blood, body, astral and soul pass two biome keys, nature passes three, and the
        // rest pass one.
        val death = register(
            RuneItemKit(
                "death",
                11.0,
                Colors.Rune.death,
                Biomes.f_48157_, Biomes.f_48158_,
                altarDimensions = RuneAltarDimensions.death,
                levelChance = 0.10f
            )
        )
        val blood = register(
            RuneItemKit(
                "blood",
                12.0,
                Colors.Rune.blood,
                Biomes.f_48159_, Biomes.f_48194_,
                altarDimensions = RuneAltarDimensions.blood,
                levelChance = 0.10f
            )
        )
        val body = register(
            RuneItemKit(
                "body",
                6.0,
                Colors.Rune.body,
                Biomes.f_48149_, Biomes.f_186762_,
                altarDimensions = RuneAltarDimensions.body,
                levelChance = 0.10f
            )
        )
        val cosmic = register(
            RuneItemKit(
                "cosmic",
                7.0,
                Colors.Rune.cosmic,
                Biomes.f_48179_,
                altarDimensions = RuneAltarDimensions.cosmic,
                levelChance = 0.10f
            )
        )
        val astral = register(
            RuneItemKit(
                "astral",
                8.6,
                Colors.Rune.astral,
                Biomes.f_48152_, Biomes.f_186755_,
                altarDimensions = RuneAltarDimensions.astral,
                levelChance = 0.10f
            )
        )
        val nature = register(
            RuneItemKit(
                "nature",
                9.0,
                Colors.Rune.nature,
                Biomes.f_48222_, Biomes.f_48197_, Biomes.f_186769_,
                altarDimensions = RuneAltarDimensions.nature,
                levelChance = 0.10f
            )
        )
        val law = register(
            RuneItemKit(
                "law",
                10.0,
                Colors.Rune.law,
                Biomes.f_48176_,
                altarDimensions = RuneAltarDimensions.law,
                levelChance = 0.10f
            )
        )
        val soul = register(
            RuneItemKit(
                "soul",
                13.0,
                Colors.Rune.soul,
                Biomes.f_186765_, Biomes.f_186766_,
                altarDimensions = RuneAltarDimensions.soul,
                levelChance = 0.10f
            )
        )
        // Named arguments may come in any order, so putting levelChance before altarDimensions
        // changes nothing.
        val infinity = register(
            RuneItemKit(
                "infinity",
                14.0,
                Colors.Rune.infinity,
                Biomes.f_48215_,
                levelChance = 0.10f,
                altarDimensions = RuneAltarDimensions.infinity
            )
        )

        // Holds exactly the four kits declared with levelChance 1f.
        val elemental = listOf(air, water, earth, fire)
        // Holds mind, chaos, death and body only. Blood, cosmic, astral, nature, law, soul and
        // infinity also use 0.10f but are not included.
        val power = listOf(mind, chaos, death, body)

        // Scans the registered kits and stops at the first whose rune equals the item, returning
        // false when none match.
        fun isRune(item: Item) = any { it.rune == item }
    }

    /**
     * Gem item kits, each linked to the rune it belongs to.
     */
    object Gem : KitSystem<GemItemKit>("gem") {
        /**
         * The second arguments rise by 0.75 per gem: opal 1.0, jade 1.75, topaz 2.5, up to onyx
         * 7.0. Rune.mind is evaluated here, but its rune is read only when the reference is
         * invoked.
         */
        val opal =
            register(GemItemKit("opal", 1.0, Colors.Gem.opal, Rune.mind::rune))
        val jade =
            register(GemItemKit("jade", 1.75, Colors.Gem.jade, Rune.body::rune))
        val topaz =
            register(GemItemKit("topaz", 2.5, Colors.Gem.topaz, Rune.chaos::rune))
        val sapphire =
            register(GemItemKit("sapphire", 3.25, Colors.Gem.sapphire, Rune.astral::rune))
        val emerald =
            register(GemItemKit("emerald", 4.0, Colors.Gem.emerald, Rune.nature::rune))
        val ruby =
            register(GemItemKit("ruby", 4.75, Colors.Gem.ruby, Rune.law::rune))
        val diamond =
            register(GemItemKit("diamond", 5.5, Colors.Gem.diamond, Rune.death::rune))
        val dragonstone =
            register(GemItemKit("dragonstone", 6.25, Colors.Gem.dragonstone, Rune.blood::rune))
        /**
         * Onyx alone passes two further positional arguments, 3 and false, which the other gems
         * omit.
         */
        val onyx =
            register(GemItemKit("onyx", 7.0, Colors.Gem.onyx, Rune.soul::rune, 3, false))
    }
}
