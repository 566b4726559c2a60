/*
 * Holds the program's fixed colour palette as packed 32-bit ARGB ints, grouped into nested objects
 * by subject, so callers compare or draw with plain Int values rather than Color instances. Most
 * values come from java.awt.Color(r, g, b).rgb, which sets alpha to 255, so a colour such as (0,
 * 0, 255) is stored as 0xFF0000FF, a negative Int. Some groups hold Triad shade sets or Pairs of
 * two colours instead of a single value. Ore and Fruit reuse entries from Metal and Wood, so
 * reading them first initialises those objects.
 */
package com.teltavel.rsmc

import java.awt.Color

object Colors{
    const val COLOR_WHITE = 0xffffff
    /**
     * Written as a negative literal because 0xFF000000 exceeds Int.MAX_VALUE and would not be an
     * Int; it is the same opaque black that Color(0, 0, 0).rgb yields.
     */
    const val COLOR_BLACK = -0x1000000

    /**
     * Three shades of one hue, read by field name; the constructor does no checking, so the light,
     * base and dark order holds only because each entry below passes them that way.
     */
    class Triad(val light: Int, val base: Int, val dark: Int)

    /**
     * In most triads light lies halfway between base and white, and dark is base at half
     * intensity: gray base 127 gives light 191 and dark 63, and blue base (0, 0, 255) gives light
     * (127, 127, 255) and dark (0, 0, 127).
     */
    val gray   = Triad(Color(191, 191, 191).rgb, Color(127, 127, 127).rgb, Color(63,   63,   63).rgb)
    val blue   = Triad(Color(127, 127, 255).rgb, Color(0,   0,   255).rgb, Color(0,   0,   127).rgb)
    val cyan   = Triad(Color(127, 255, 255).rgb, Color(0,   255, 255).rgb, Color(0,   127, 127).rgb)
    val green  = Triad(Color(127, 255, 127).rgb, Color(0,   255, 0  ).rgb, Color(0,   127, 0  ).rgb)
    val yellow = Triad(Color(255, 255, 127).rgb, Color(255, 255, 0  ).rgb, Color(127, 127, 0  ).rgb)
    val red    = Triad(Color(255, 127, 127).rgb, Color(255, 0,   0  ).rgb, Color(127, 0,   0  ).rgb)
    val magenta= Triad(Color(255, 127, 255).rgb, Color(255, 0,   255).rgb, Color(127, 0,   127).rgb)
    /**
     * Orange does not follow that pattern exactly: halfway from (255, 127, 0) to white would be
     * (255, 191, 127), but light here is (255, 169, 127).
     */
    val orange = Triad(Color(255, 169, 127).rgb, Color(255, 127, 0  ).rgb, Color(127, 63,  0  ).rgb)


    val cookedFood = Color(200, 150, 100).rgb

    val essencePortal = Color(255, 255, 99).rgb

    val ruinsPortal = Color(63, 255, 63).rgb

    /**
     * The single-Int Color constructor reads the value as 0xRRGGBB, drops any bits above those and
     * makes the colour opaque, so .rgb again carries alpha 255 like the three-component entries.
     */
    val gilded = Color(13938487).rgb

    object Ore{
        val rocks = Color(154, 118, 83).rgb

        val essence = Color(225, 225, 225).rgb

        val gem = Color(144, 0, 175).rgb

        val tin = Color(100, 100, 100).rgb
        val copper = Color(234, 137, 57).rgb

        val iron = Color(94, 62, 37).rgb
        /**
         * Refers to Metal rather than repeating the value, so the first read of Ore also
         * initialises Metal; Metal never refers back to Ore, so there is no initialisation cycle
         * between them.
         */
        val silver = Metal.silver
        val coal = Color(66, 66, 57).rgb
        val gold = Metal.gold

        val ebony = Metal.ebony

        val mithril = Metal.mithril

        val adamant = Metal.adamant

        val rune = Metal.rune

        val dragon = Metal.dragon
    }

    object Metal{
        val bronze = Color(75, 55, 39).rgb
        val iron = Color(100, 100, 100).rgb
        val silver = Color(200, 200, 200).rgb
        val steel = Color(150, 150, 150).rgb
        val white = Color(240, 240, 240).rgb
        val black = Color(25, 25, 25).rgb
        val gold = Color(255, 214, 51).rgb
        val ebony = Color(20, 20, 40).rgb
        val mithril = Color(76, 76, 113).rgb
        val adamant = Color(80, 101, 80).rgb
        val rune = Color(82, 109, 121).rgb
        val dragon = Color(100, 20, 14).rgb
        val barrows = Color(86, 130, 82).rgb
    }

    object Rune{
        val uncharged = Color(119, 117, 110).rgb

        val air = Color(225, 225, 225).rgb
        val water = Color(29, 34, 213).rgb
        val earth = Color(169, 122, 94).rgb
        val fire = Color(243, 51, 28).rgb

        val mind = Color(255, 164, 69).rgb
        val chaos = Color(212, 164, 0).rgb
        val death = Color(30, 30, 30).rgb
        val blood = Color(202, 0, 0).rgb

        val body = Color(0, 0, 182).rgb
        val cosmic = Color(255, 254, 0).rgb
        val astral = Color(50, 200, 200).rgb
        val nature = Color(0, 181, 0).rgb

        val law = Color(0, 0, 255).rgb

        val soul = Color(0, 229, 255).rgb

        val infinity = Color(27, 11, 99).rgb
    }

    object Gem{
        val opal = Color(249, 255, 159).rgb
        val jade = Color(0, 70, 0).rgb
        val topaz = Color(197, 0, 135).rgb
        val sapphire = Color(0, 0, 215).rgb
        val emerald = Color(0, 205, 0).rgb
        val ruby = Color(205, 0, 0).rgb
        val diamond = Color(240, 240, 240).rgb
        val dragonstone = Color(114, 0, 142).rgb
        val onyx = Color(50, 0, 50).rgb
    }

    /**
     * Each entry is a Pair of two packed colours, boxed as Int objects; Fruit takes the second
     * element of willow as its default leaf colour.
     */
    object Wood{
        val common = Color(169, 123, 88).rgb to Color(0, 116, 51).rgb

        val oak = Color(188, 152, 98).rgb to Color(103, 113, 74).rgb
        val willow = Color(87, 88, 30).rgb to Color(38, 76, 0).rgb
        val maple = Color(93, 54, 24).rgb to Color(183, 72, 34).rgb
        val yew = Color(145, 88, 44).rgb to Color(11, 41, 0).rgb
        val magic = Color(99, 164, 149).rgb to Color(64, 98, 116).rgb
        val elder = Color(204, 189, 101).rgb to Color(144, 144, 144).rgb
        val shadowbark = Color(111, 0, 102).rgb to Color(179, 0, 0).rgb
    }

    object Plant{
        val diseased = Color(166, 219, 61).rgb

        val dead = Color(148, 96, 19).rgb
    }

    object Liquid{
        val water = Color(122, 130, 183).rgb
    }

    object Herb{
        val guam = Color(119, 158, 43).rgb
        val tarromin = Color(160, 209, 66).rgb
        val marrentill = Color(0, 180, 0).rgb
        val harralander = Color(174, 216, 127).rgb
        val ranarr = Color(0, 141, 0).rgb
        val toadflax = Color(0, 66, 0).rgb
        val irit = Color(71, 227, 124).rgb
        val wergali = Color(195, 110, 10).rgb
        val avantoe = Color(42, 159, 44).rgb
        val kwuarm = Color(81, 112, 56).rgb
        val snapdragon = Color(105, 196, 0).rgb
        val cadantine = Color(23, 80, 39).rgb
        val lantadyme = Color(0, 155, 124).rgb
        val dwarfweed = Color(47, 79, 27).rgb
        val torstol = Color(8, 116, 0).rgb
        val fellstalk = Color(38, 76, 52).rgb
    }

    object Bush{
        val red = Color(255, 0, 0).rgb
        val cadava = Color(255, 0, 255).rgb
        val rasp = Color(198, 0, 72).rgb
        val dwell = Color(0, 182, 167).rgb
        val blue = Color(0, 0, 255).rgb
        val janger = Color(166, 196, 56).rgb
        val black = Color(30, 30, 30).rgb
        val white = Color(255, 255, 255).rgb
        val poisonivy = Color(255, 255, 191).rgb
    }

    object Fruit{
        /**
         * Secondary falls back to primary and additional to secondary, so with only a primary
         * given the leaf array becomes [willow's second colour, primary]. The leaves parameter and
         * the leaves property share a name; inside the initialiser below the name refers to the
         * parameter.
         */
        class FruitColors(val primary: Int, val secondary: Int = primary, leaves: Int = Wood.willow.second, additional: Int = secondary){
            /**
             * Built once per instance and exposed as a mutable IntArray, so a write into it
             * changes the colours every reader of that fruit sees.
             */
            val leaves = intArrayOf(leaves, additional)
        }

        val apple     = FruitColors(Color(0, 220, 5).rgb)
        val banana    = FruitColors(Color(230, 230, 0).rgb)
        val orange    = FruitColors(Color(230, 150, 0).rgb)
        val cherry    = FruitColors(Color(230, 0, 0).rgb)
        /**
         * The let block passes one colour to both primary and leaves; secondary and additional
         * then default to it, so curry's leaf array is [it, it]. The return@let just yields the
         * FruitColors as the block's value.
         */
        val curry     = Color(150, 255, 0).rgb.let{ return@let FruitColors(it, leaves = it) }
        val pineapple = FruitColors(Color(250, 220, 0).rgb)
        val papaya    = FruitColors(Color(250, 250, 0).rgb)
        /**
         * The second argument sets secondary, which additional copies, giving leaves [willow's
         * second colour, (100, 50, 0)] while primary stays (255, 253, 223).
         */
        val coconut   = FruitColors(Color(255, 253, 223).rgb, Color(100, 50, 0).rgb)
    }

    object Crop{
        val onion = Color(255, 247, 189).rgb
        val cabbage = Color(96, 193, 0).rgb
        val tomato = Color(237, 69, 0).rgb
        val sweetcorn = Color(243, 207, 0).rgb
        val limpwurt = Color(201, 160, 55).rgb
        val strawberry = Color(226, 0, 62).rgb
        val flax = Color(183, 248, 255).rgb
        val snapegrass = Color(179, 255, 185).rgb
    }

    object Leather{
        val common = Color(110, 72, 33).rgb
        val polar = Color(220, 251, 255).rgb
        val sand = Color(242, 241, 175).rgb
        val spiky = Color(170, 141, 53).rgb
        val highland = Color(127, 127, 127).rgb
    }

    /**
     * Same Pair form as Wood, one pair per skill; both elements go through the three-component
     * Color constructor, so each is opaque, and zero components as in thieving's second colour
     * still give opaque black rather than 0.
     */
    object Skill{
        val attack = Color(59, 10, 5).rgb to Color(206, 168, 21).rgb
        val strength = Color(5, 60, 37).rgb to Color(141, 30, 10).rgb
        val defence = Color(49, 59, 94).rgb to Color(182, 190, 141).rgb
        val ranged = Color(45, 61, 12).rgb to Color(130, 72, 26).rgb
        val magic = Color(100, 92, 79).rgb to Color(55, 55, 155).rgb
        val constitution = Color(235, 233, 220).rgb to Color(105, 18, 9).rgb
        val prayer = Color(231, 221, 220).rgb to Color(220, 197, 23).rgb
        val summoning = Color(188, 189, 207).rgb to Color(177, 121, 8).rgb
        val mining = Color(82, 81, 63).rgb to Color(87, 131, 168).rgb
        val woodcutting = Color(140, 113, 58).rgb to Color(49, 68, 52).rgb
        val fishing = Color(49, 62, 78).rgb to Color(174, 133, 9).rgb
        val farming = Color(24, 58, 25).rgb to Color(122, 144, 71).rgb
        val hunter = Color(88, 82, 50).rgb to Color(30, 17, 9).rgb
        val smithing = Color(84, 83, 65).rgb to Color(173, 123, 10).rgb
        val runecrafting = Color(204, 205, 239).rgb to Color(209, 173, 25).rgb
        val firemaking = Color(108, 50, 10).rgb to Color(203, 129, 6).rgb
        val fletching = Color(5, 64, 68).rgb to Color(183, 139, 18).rgb
        val cooking = Color(46, 16, 54).rgb to Color(113, 18, 12).rgb
        val herblore = Color(8, 81, 8).rgb to Color(199, 166, 11).rgb
        val crafting = Color(54, 40, 29).rgb to Color(166, 111, 10).rgb
        val construction = Color(162, 147, 124).rgb to Color(137, 88, 12).rgb
        val thieving = Color(204, 153, 0).rgb to Color(0, 0, 0).rgb
        val slayer = Color(14, 14, 14).rgb to Color(85, 23, 0).rgb
        val agility = Color(35, 37, 114).rgb to Color(110, 38, 16).rgb
        val dungeoneering = Color(85, 40, 7).rgb to Color(0, 0, 0).rgb
    }

    object Gods{
        /**
         * Hex literals here go through the single-Int constructor, so 0x777777 becomes an opaque
         * gray with alpha 255 added, the same packed form as the three-component entries
         * elsewhere.
         */
        val armadyl = Color(0x777777).rgb to Color(0x336699).rgb
        val bandos = Color(0x79662A).rgb to Color(0x555555).rgb
        val guthix = Color(0x0D8315).rgb to Color(0xCCCC00).rgb
        val saradomin = Color(0xC3C3C3).rgb to Color(0xCCCC66).rgb
        val zamorak = Color(0x990000).rgb to Color(0x333333).rgb
        val zaros = Color(0x990099).rgb to Color(0x111111).rgb
    }
}
