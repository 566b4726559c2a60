/*
 * Collects item definitions in one singleton. It holds four lateinit registry handles for items
 * and a portal block, plus three nested KitSystem objects whose properties each pass a kit to
 * register. Kotlin runs a nested object's initializers only on first access to that object, in
 * source order. So the wood kits are registered oak through crimson, and the leather kits common
 * through black, at that first access rather than when ItemLibrary itself loads. VanillaWood.isLog
 * then searches the registered wood kits.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.block.BlockReturnPortal
import com.teltavel.rsmc.library.kit.KitSystem
import com.teltavel.rsmc.library.kit.LeatherItemKit
import com.teltavel.rsmc.library.kit.RuneItemKit
import com.teltavel.rsmc.library.kit.VanillaWoodKit
import net.minecraft.data.BlockFamilies
import net.minecraft.world.item.Item
import net.minecraft.world.item.Items
import net.minecraft.world.level.block.Blocks
import net.minecraftforge.registries.RegistryObject

@Suppress("Unused")
object ItemLibrary {
    /**
     * The setters are private, so these handles can only be assigned from inside ItemLibrary;
     * reading one before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var runeEssence: RegistryObject<Item> private set
    lateinit var animaStone: RegistryObject<Item> private set
    lateinit var unchargedOrb: RegistryObject<Item> private set
    lateinit var ruinsReturnPortal: RegistryObject<BlockReturnPortal> private set

    /**
     * Each property below builds a VanillaWoodKit from five block references, a block family and
     * an item reference, hands it to register, and holds whatever register returns.
     */
    object VanillaWood : KitSystem<VanillaWoodKit>("vanillaWood") {
        val oak = register(
            VanillaWoodKit(
                "oak",
                Blocks.f_49999_,
                Blocks.f_50746_,
                Blocks.f_50011_,
                Blocks.f_50010_,
                Blocks.f_50044_,
                BlockFamilies.f_175910_,
                Items.f_42453_,
            )
        )

        val spruce = register(
            VanillaWoodKit(
                "spruce",
                Blocks.f_50000_,
                Blocks.f_50747_,
                Blocks.f_50012_,
                Blocks.f_50005_,
                Blocks.f_50045_,
                BlockFamilies.f_175912_,
                Items.f_42742_,
            )
        )

        val birch = register(
            VanillaWoodKit(
                "birch",
                Blocks.f_50001_,
                Blocks.f_50748_,
                Blocks.f_50013_,
                Blocks.f_50006_,
                Blocks.f_50046_,
                BlockFamilies.f_175907_,
                Items.f_42743_
            )
        )

        val jungle = register(
            VanillaWoodKit(
                "jungle",
                Blocks.f_50002_,
                Blocks.f_50749_,
                Blocks.f_50014_,
                Blocks.f_50007_,
                Blocks.f_50047_,
                BlockFamilies.f_175909_,
                Items.f_42744_
            )
        )

        val acacia = register(
            VanillaWoodKit(
                "acacia",
                Blocks.f_50003_,
                Blocks.f_50750_,
                Blocks.f_50015_,
                Blocks.f_50008_,
                Blocks.f_50048_,
                BlockFamilies.f_175896_,
                Items.f_42745_,
            )
        )

        val darkOak = register(
            VanillaWoodKit(
                "dark_oak",
                Blocks.f_50004_,
                Blocks.f_50751_,
                Blocks.f_50043_,
                Blocks.f_50009_,
                Blocks.f_50049_,
                BlockFamilies.f_175911_,
                Items.f_42746_,
            )
        )

        /**
         * Warped and crimson pass null in place of the item reference and add a trailing "stem"
         * argument, which the six kits above omit.
         */
        val warped = register(
            VanillaWoodKit(
                "warped",
                Blocks.f_50686_,
                Blocks.f_50691_,
                Blocks.f_50688_,
                Blocks.f_50687_,
                Blocks.f_50689_,
                BlockFamilies.f_175913_,
                null,
                "stem",
            )
        )

        val crimson = register(
            VanillaWoodKit(
                "crimson",
                Blocks.f_50695_,
                Blocks.f_50700_,
                Blocks.f_50697_,
                Blocks.f_50696_,
                Blocks.f_50698_,
                BlockFamilies.f_175908_,
                null,
                "stem",
            )
        )

        /**
         * Compares the given item by equality with m_5456_() of each kit's log through any, so the
         * result is true when at least one registered kit matches.
         */
        fun isLog(item: Item): Boolean {
            return any { item == it.log.m_5456_() }
        }
    }

    /**
     * The numeric argument climbs by 0.75 per kit: common 1.0, polar 1.75, sand 2.5, and so on to
     * black at 1.0 + 8 × 0.75 = 7.0.
     */
    object Leather : KitSystem<LeatherItemKit>("leather") {
        val common = register(LeatherItemKit("common", 1.0, Colors.Leather.common))
        val polar = register(LeatherItemKit("polar", 1.75, Colors.Leather.polar))
        val sand = register(LeatherItemKit("sand", 2.5, Colors.Leather.sand))
        val spiky = register(LeatherItemKit("spiky", 3.25, Colors.Leather.spiky))
        val highland = register(LeatherItemKit("highland", 4.0, Colors.Leather.highland))
        /**
         * From green onward the kits pass isBoiled = true and a dark shade from Colors instead of
         * a Colors.Leather entry; black alone also sets scutes to 3.
         */
        val green = register(LeatherItemKit("green", 4.75, Colors.green.dark, isBoiled = true))
        val blue = register(LeatherItemKit("blue", 5.5, Colors.blue.dark, isBoiled = true))
        val red = register(LeatherItemKit("red", 6.25, Colors.red.dark, isBoiled = true))
        val black = register(LeatherItemKit("black", 7.0, Colors.gray.dark, isBoiled = true, scutes = 3))
    }

    object Rune : KitSystem<RuneItemKit>("rune") {
        /**
         * These are private and lateinit, so only code inside Rune can set or read them, and a
         * read before assignment throws UninitializedPropertyAccessException.
         */
        private lateinit var air: RuneItemKit
        private lateinit var water: RuneItemKit
        private lateinit var earth: RuneItemKit
        private lateinit var fire: RuneItemKit
        private lateinit var mind: RuneItemKit
        private lateinit var chaos: RuneItemKit
        private lateinit var death: RuneItemKit
        private lateinit var blood: RuneItemKit
        private lateinit var body: RuneItemKit
        private lateinit var cosmic: RuneItemKit
        private lateinit var astral: RuneItemKit
        private lateinit var nature: RuneItemKit
        private lateinit var law: RuneItemKit
        private lateinit var soul: RuneItemKit
        private lateinit var infinity: RuneItemKit

        /**
         * These lists of rune kits follow the same private lateinit rule as the single runes
         * above.
         */
        private lateinit var elemental: List<RuneItemKit>
        private lateinit var power: List<RuneItemKit>
    }
}
