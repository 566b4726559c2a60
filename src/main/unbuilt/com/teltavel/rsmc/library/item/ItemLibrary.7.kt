/*
 * Declares the mod's items as nested singletons: Fish, Herb and Fruit extend KitSystem and hand
 * each kit to their inherited register, while the outer object registers single items through item
 * and two cooking kits through register. Each property keeps whatever register or item returns,
 * and other code reaches items through these properties. Kotlin initializes each nested object on
 * its own first access, not when ItemLibrary loads, so a group's register calls run only once
 * Fish, Herb or Fruit is first touched. The outer properties initialize top to bottom when
 * ItemLibrary is first touched.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.item.ItemArtisan
import com.teltavel.rsmc.item.ItemEmptyVial
import com.teltavel.rsmc.item.ItemLiquidVial
import com.teltavel.rsmc.library.kit.CookingItemKit
import com.teltavel.rsmc.library.kit.FishItemKit
import com.teltavel.rsmc.library.kit.FruitItemKit
import com.teltavel.rsmc.library.kit.HerbItemKit
import com.teltavel.rsmc.library.kit.KitSystem
import com.teltavel.rsmc.recipe.fishing.FishingBiomeGroup
import net.minecraft.world.item.Item
import net.minecraft.world.item.Items
import net.minecraftforge.registries.RegistryObject

object ItemLibrary {

    /**
     * Each FishItemKit takes a name, a Double, a tool and a FishingBiomeGroup. The Double never
     * decreases down this list, running from 1.0 for shrimp to 20.0 for rocktail, with ties such
     * as anchovies and mackerel at 4.0 or cod and pike at 6.0.
     */
    object Fish : KitSystem<FishItemKit>("fish") {

        val shrimp = register(
            FishItemKit(
                "shrimp",
                1.0,
                smallFishingNet,
                FishingBiomeGroup.availableInOceans
            )
        )

        /**
         * Crayfish is the only fish given FishingBiomeGroup.unavailableInOceans rather than a
         * group that names where it is found.
         */
        val crayfish = register(
            FishItemKit(
                "crayfish",
                1.0,
                fishingCage,
                FishingBiomeGroup.unavailableInOceans
            )
        )

        val sardine = register(
            FishItemKit(
                "sardine",
                2.0,
                baitFishingRod,
                FishingBiomeGroup.availableInOceans
            )
        )

        val herring = register(
            FishItemKit(
                "herring",
                3.0,
                baitFishingRod,
                FishingBiomeGroup.availableInOceans
            )
        )

        val anchovies = register(
            FishItemKit(
                "anchovies",
                4.0,
                smallFishingNet,
                FishingBiomeGroup.availableInOceans
            )
        )

        val mackerel = register(
            FishItemKit(
                "mackerel",
                4.0,
                bigFishingNet,
                FishingBiomeGroup.availableInOceans
            )
        )

        /**
         * Trout, pike and salmon are the only fish placed in availableInRivers.
         */
        val trout = register(
            FishItemKit(
                "trout",
                5.0,
                lureFishingRod,
                FishingBiomeGroup.availableInRivers
            )
        )

        val cod = register(
            FishItemKit(
                "cod",
                6.0,
                bigFishingNet,
                FishingBiomeGroup.availableInOceans
            )
        )

        val pike = register(
            FishItemKit(
                "pike",
                6.0,
                baitFishingRod,
                FishingBiomeGroup.availableInRivers
            )
        )

        val salmon = register(
            FishItemKit(
                "salmon",
                7.0,
                lureFishingRod,
                FishingBiomeGroup.availableInRivers
            )
        )

        val tuna = register(
            FishItemKit(
                "tuna",
                8.0,
                fishingHarpoon,
                FishingBiomeGroup.availableInOceans
            )
        )

        val lobster = register(
            FishItemKit(
                "lobster",
                9.0,
                fishingCage,
                FishingBiomeGroup.availableInOceans
            )
        )

        val bass = register(
            FishItemKit(
                "bass",
                10.0,
                bigFishingNet,
                FishingBiomeGroup.availableInOceans
            )
        )

        val swordfish = register(
            FishItemKit(
                "swordfish",
                11.0,
                fishingHarpoon,
                FishingBiomeGroup.availableInOceans
            )
        )

        val monkfish = register(
            FishItemKit(
                "monkfish",
                13.0,
                smallFishingNet,
                FishingBiomeGroup.availableInOceans
            )
        )

        val shark = register(
            FishItemKit(
                "shark",
                17.0,
                fishingHarpoon,
                FishingBiomeGroup.availableInOceans
            )
        )

        /**
         * Cavefish and rocktail are the only kits that pass hasBoost = false and the only ones in
         * availableInCaves. Every other fish keeps FishItemKit's default for hasBoost.
         */
        val cavefish = register(
            FishItemKit(
                "cavefish",
                19.0,
                baitFishingRod,
                FishingBiomeGroup.availableInCaves,
                hasBoost = false
            )
        )

        val rocktail = register(
            FishItemKit(
                "rocktail",
                20.0,
                baitFishingRod,
                FishingBiomeGroup.availableInCaves,
                hasBoost = false
            )
        )
    }

    /**
     * Herb kits take a name, a Double and a color. The Double rises by exactly 1.0 per entry, from
     * 1.0 for guam to 16.0 for fellstalk, and each herb reads the Colors.Herb member of its own
     * name.
     */
    object Herb : KitSystem<HerbItemKit>("herb") {

        val guam = register(
            HerbItemKit(
                "guam",
                1.0,
                Colors.Herb.guam
            )
        )

        val marrentill = register(
            HerbItemKit(
                "marrentill",
                2.0,
                Colors.Herb.marrentill
            )
        )

        val tarromin = register(
            HerbItemKit(
                "tarromin",
                3.0,
                Colors.Herb.tarromin
            )
        )

        val harralander = register(
            HerbItemKit(
                "harralander",
                4.0,
                Colors.Herb.harralander
            )
        )

        val ranarr = register(
            HerbItemKit(
                "ranarr",
                5.0,
                Colors.Herb.ranarr
            )
        )

        val toadflax = register(
            HerbItemKit(
                "toadflax",
                6.0,
                Colors.Herb.toadflax
            )
        )

        val irit = register(
            HerbItemKit(
                "irit",
                7.0,
                Colors.Herb.irit
            )
        )

        val wergali = register(
            HerbItemKit(
                "wergali",
                8.0,
                Colors.Herb.wergali
            )
        )

        val avantoe = register(
            HerbItemKit(
                "avantoe",
                9.0,
                Colors.Herb.avantoe
            )
        )

        val kwuarm = register(
            HerbItemKit(
                "kwuarm",
                10.0,
                Colors.Herb.kwuarm
            )
        )

        val snapdragon = register(
            HerbItemKit(
                "snapdragon",
                11.0,
                Colors.Herb.snapdragon
            )
        )

        val cadantine = register(
            HerbItemKit(
                "cadantine",
                12.0,
                Colors.Herb.cadantine
            )
        )

        val lantadyme = register(
            HerbItemKit(
                "lantadyme",
                13.0,
                Colors.Herb.lantadyme
            )
        )

        val dwarfweed = register(
            HerbItemKit(
                "dwarfweed",
                14.0,
                Colors.Herb.dwarfweed
            )
        )

        val torstol = register(
            HerbItemKit(
                "torstol",
                15.0,
                Colors.Herb.torstol
            )
        )

        val fellstalk = register(
            HerbItemKit(
                "fellstalk",
                16.0,
                Colors.Herb.fellstalk
            )
        )
    }

    /**
     * Fruit kits add an Int and a per-fruit closure object before the color. The Int is 64 for
     * apple through pineapple and 128 for papaya and coconut, and the Double rises by 1.0 from
     * apple to coconut.
     */
    object Fruit: KitSystem<FruitItemKit>("fruit") {

        val apple = register(
            FruitItemKit(
                "apple",
                1.0,
                64,
                ItemLibraryFruitAppleClosure,
                Colors.Fruit.apple
            )
        )

        val banana = register(
            FruitItemKit(
                "banana",
                2.0,
                64,
                ItemLibraryFruitBananaClosure,
                Colors.Fruit.banana
            )
        )

        val orange = register(
            FruitItemKit(
                "orange",
                3.0,
                64,
                ItemLibraryFruitOrangeClosure,
                Colors.Fruit.orange
            )
        )

        val cherry = register(
            FruitItemKit(
                "cherry",
                4.0,
                64,
                ItemLibraryFruitCherryClosure,
                Colors.Fruit.cherry
            )
        )

        val curry = register(
            FruitItemKit(
                "curry",
                5.0,
                64,
                ItemLibraryFruitCurryClosure,
                Colors.Fruit.curry
            )
        )

        val pineapple = register(
            FruitItemKit(
                "pineapple",
                6.0,
                64,
                ItemLibraryFruitPineappleClosure,
                Colors.Fruit.pineapple
            )
        )

        val papaya = register(
            FruitItemKit(
                "papaya",
                7.0,
                128,
                ItemLibraryFruitPapayaClosure,
                Colors.Fruit.papaya
            )
        )

        val coconut = register(
            FruitItemKit(
                "coconut",
                8.0,
                128,
                ItemLibraryFruitCoconutClosure,
                Colors.Fruit.coconut
            )
        )
    }

    /**
     * The three moulds pass the ItemArtisan constructor as a function reference rather than an
     * instance, so item receives a factory and not a built object.
     */
    val necklaceMould = item("necklace_mould", ::ItemArtisan)
    val braceletMould = item("bracelet_mould", ::ItemArtisan)
    val amuletMould = item("amulet_mould", ::ItemArtisan)

    /**
     * Bird and kebbit use the outer register with a CookingItemKit built from its name alone,
     * unlike the nested kit groups.
     */
    val bird = register(CookingItemKit("bird"))

    /**
     * Each call goes through the private feather helper. For example, feather("red", 0xE72623)
     * becomes item("item_feather_red", ItemLibraryFeatherClosure(0xE72623)).
     */
    val redFeather = feather("red", 0xE72623)
    val yellowFeather = feather("yellow", 0xFCEA2D)
    val orangeFeather = feather("orange", 0xFFA92E)
    val blueFeather = feather("blue", 0x272EFF)
    val greenFeather = feather("green", 0x30FF31)
    val cyanFeather = feather("cyan", 0x39A7FF)

    // The vanilla feather followed by all colored feathers
    val feathers: Array<Item> get() = arrayOf(Items.f_42402_, *coloredFeathers)

    /**
     * This is a getter, not a stored value, so every read builds a fresh six-element array by
     * calling get() on each RegistryObject in the order red, yellow, orange, blue, green, cyan.
     * Forge's RegistryObject.get() fails until registration has filled the object, so this getter
     * and feathers must only be read after that point. The feathers getter spreads this array
     * after the vanilla item, so index 0 there is the vanilla feather and indexes 1 to 6 follow
     * this order. A feather added through feather() appears in neither array until it is listed
     * here too.
     */
    val coloredFeathers: Array<Item>
        get() = arrayOf(
            redFeather.get(),
            yellowFeather.get(),
            orangeFeather.get(),
            blueFeather.get(),
            greenFeather.get(),
            cyanFeather.get(),
        )

    val kebbit = register(CookingItemKit("kebbit"))

    /**
     * The empty vial and the water vial use separate item classes, ItemEmptyVial and
     * ItemLiquidVial, each passed as a constructor reference.
     */
    val emptyVial = item("vial", ::ItemEmptyVial)
    val vialOfWater = item("vial_water", ::ItemLiquidVial)

    /**
     * Builds the registry name by putting item_feather_ before name, and wraps color in a new
     * ItemLibraryFeatherClosure, so each feather gets its own factory instance. Because this is a
     * function and not a property, the initializers above can call it even though it is declared
     * last.
     */
    private fun feather(name: String, color: Int): RegistryObject<Item> = item("item_feather_$name", ItemLibraryFeatherClosure(color))
}
