/*
 * Declares the mod's item registry. It holds RegistryObject handles for potions by dose, jewelry,
 * remains, staffs and other items, and groups crops and berries into KitSystem collections.
 * Helpers turn these handles into ready-made ItemStacks, count a potion's doses by its slot in the
 * dose array, and test whether a stack matches a harvested kit item. Every helper calls get() on a
 * RegistryObject, so it should only run after Forge has finished registering items.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.item.ItemBirdNest
import com.teltavel.rsmc.item.ItemCompostBucket
import com.teltavel.rsmc.item.ItemElementalStaff
import com.teltavel.rsmc.item.ItemEquippableJewelry
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.item.ItemRemains
import com.teltavel.rsmc.item.ItemStaff
import com.teltavel.rsmc.library.kit.BerryItemKit
import com.teltavel.rsmc.library.kit.CropItemKit
import com.teltavel.rsmc.library.kit.KitSystem
import com.teltavel.rsmc.library.kit.WoodItemKit
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraftforge.registries.RegistryObject

object ItemLibrary{

    /**
     * Groups the four dose variants so that a potion's dose count equals its position in the array
     * plus one.
     */
    object Potion {

        val dose1: RegistryObject<ItemPotion> = ItemLibrary.item("item_potion_1", ItemLibraryPotionDose1Closure)
        val dose2: RegistryObject<ItemPotion> = ItemLibrary.item("item_potion_2", ItemLibraryPotionDose2Closure)
        val dose3: RegistryObject<ItemPotion> = ItemLibrary.item("item_potion_3", ItemLibraryPotionDose3Closure)
        val dose4: RegistryObject<ItemPotion> = ItemLibrary.item("item_potion_4", ItemLibraryPotionDose4Closure)
        
        /**
         * The order matters: get and countDoses both read the dose count from the index, so dose1
         * must stay at index 0 through dose4 at index 3.
         */
        val all: Array<RegistryObject<ItemPotion>> = arrayOf(dose1, dose2, dose3, dose4)

        fun get(index: Int): ItemPotion? {
            // getOrNull returns null for an out-of-range index instead of throwing, so get(0)
            // resolves dose1 while get(4) or get(-1) returns null.
            return all.getOrNull(index)?.get()
        }

        /**
         * Returns the number of doses in the given potion item stack.
         */
        fun countDoses(stack: ItemStack): Int {
            val item = stack.m_41720_()
            // Compares the item from m_41720_ with each registered dose. For example, a dose3
            // stack matches index 2 and returns 3. A stack that matches none gives -1 + 1 = 0, so
            // any non-potion counts as zero doses.
            return all.indexOfFirst { it.get() == item } + 1
        }
    }

    val compostBucket: RegistryObject<ItemCompostBucket>;
    val emptyBirdNest: RegistryObject<Item>;
    val birdNest: RegistryObject<ItemBirdNest>;
    val ring: RegistryObject<ItemEquippableJewelry>;
    val necklace: RegistryObject<ItemEquippableJewelry>;
    val bracelet: RegistryObject<ItemEquippableJewelry>;
    val unstrungAmulet: RegistryObject<ItemJewelry>;
    val amulet: RegistryObject<ItemEquippableJewelry>;
    val smallAshes: RegistryObject<ItemRemains>;
    val smallBones: RegistryObject<ItemRemains>;
    val mediumBones: RegistryObject<ItemRemains>;
    val largeBones: RegistryObject<ItemRemains>;
    val ectoplasm: RegistryObject<Item>;

    /**
     * Each register call adds a kit to the "crop" system, which isOrganic later walks with any, so
     * a new crop only needs one more register line here.
     */
    object Crop : KitSystem<CropItemKit>("crop") {
        val onion = register(CropItemKit("onion", 1.0, 4, Colors.Crop.onion))
        val flax = register(CropItemKit("flax", 1.3, 4, Colors.Crop.flax))
        val cabbage = register(CropItemKit("cabbage", 1.5, 4, Colors.Crop.cabbage))
        val tomato = register(CropItemKit("tomato", 1.7, 4, Colors.Crop.tomato))
        val sweetcorn = register(CropItemKit("sweetcorn", 2.2, 5, Colors.Crop.sweetcorn))
        val limpwurt = register(CropItemKit("limpwurt", 3.0, 6, Colors.Crop.limpwurt))
        val strawberry = register(CropItemKit("strawberry", 3.6, 6, Colors.Crop.strawberry))
        val snapegrass = register(CropItemKit("snapegrass", 9.0, 8, Colors.Crop.snapegrass))
    }

    /**
     * Returns true as soon as any group matches: a herb by its clean item, or a crop, fruit or
     * berry by its harvest item. A seed or uncleaned herb does not count.
     */
    fun isOrganic(stack: ItemStack): Boolean {
        val item = stack.m_41720_()
        // The || chain short-circuits, so later groups are only scanned when the earlier ones hold
        // no match.
        return Herb.any { it.clean == item } ||
               Crop.any { it.harvest == item } ||
               Fruit.any { it.harvest == item } ||
               Berry.any { it.harvest == item }
    }

    /**
     * Berry kits are registered in "berry" with their first numeric argument rising from 2.0 to
     * 10.0 in declaration order.
     */
    object Berry : KitSystem<BerryItemKit>("berry") {
        val redberry = register(BerryItemKit("redberry", 2.0, 5, Colors.Bush.red))
        val cadavaberry = register(BerryItemKit("cadavaberry", 3.0, 6, Colors.Bush.cadava))
        val dwellberry = register(BerryItemKit("dwellberry", 4.0, 7, Colors.Bush.dwell))
        val jangerberry = register(BerryItemKit("jangerberry", 5.0, 8, Colors.Bush.janger))
        val whiteberry = register(BerryItemKit("whiteberry", 6.0, 8, Colors.Bush.white))
        val poisonivy = register(BerryItemKit("poisonivy", 7.0, 8, Colors.Bush.poisonivy))
        val raspberry = register(BerryItemKit("raspberry", 8.0, 8, Colors.Bush.rasp))
        val blueberry = register(BerryItemKit("blueberry", 9.0, 8, Colors.Bush.blue))
        val blackberry = register(BerryItemKit("blackberry", 10.0, 8, Colors.Bush.black))
    }

    val staff: RegistryObject<ItemStaff>;

    fun getInfernalAshes(): ItemStack {
        // Builds the stack from the smallAshes item, passing 62.5 and overriding the color with
        // the base gray.
        return smallAshes.get().getItem(62.5, color = Colors.gray.base)
    }

    fun getCommonBones(): ItemStack {
        // Uses the smallBones item with 4.5. getBigBones reuses a different item, mediumBones,
        // with 15.0, so these two stacks differ in both the item and the value.
        return smallBones.get().getItem(4.5)
    }

    fun getBigBones(): ItemStack {
        return mediumBones.get().getItem(15.0)
    }

    /**
     * Wraps item with an ItemLibraryRemainsClosure that carries fallbackKey, so each remains item
     * is registered with its own key.
     */
    private fun remains(name: String, fallbackKey: String): RegistryObject<ItemRemains> {
        return item(name, ItemLibraryRemainsClosure(fallbackKey))
    }

    val elementalStaff: RegistryObject<ItemElementalStaff>;
    /**
     * Each factory builds a new stack from the one shared elementalStaff item, differing only in
     * the wood kit and the set of rune kits passed in.
     */
    object CombinationStaves {
        /**
         * Creates a mist staff with the given wood type.
         */
        fun mist(wood: WoodItemKit): ItemStack {
            // Air plus water. The other two-rune staves below pair the other elements, so all six
            // pairs of air, water, earth and fire are covered.
            return elementalStaff.get().getItem(
                wood = wood,
                kits = arrayOf(
                    Rune.air,
                    Rune.water
                )
            )
        }

        /**
         * Creates a dust staff with the given wood type.
         */
        fun dust(wood: WoodItemKit): ItemStack {
            return elementalStaff.get().getItem(
                wood = wood,
                kits = arrayOf(
                    Rune.air,
                    Rune.earth
                )
            )
        }

        /**
         * Creates a smoke staff with the given wood type.
         */
        fun smoke(wood: WoodItemKit): ItemStack {
            return elementalStaff.get().getItem(
                wood = wood,
                kits = arrayOf(
                    Rune.air,
                    Rune.fire
                )
            )
        }

        /**
         * Creates a mud staff with the given wood type.
         */
        fun mud(wood: WoodItemKit): ItemStack {
            return elementalStaff.get().getItem(
                wood = wood,
                kits = arrayOf(
                    Rune.water,
                    Rune.earth
                )
            )
        }

        /**
         * Creates a steam staff with the given wood type.
         */
        fun steam(wood: WoodItemKit): ItemStack {
            return elementalStaff.get().getItem(
                wood = wood,
                kits = arrayOf(
                    Rune.water,
                    Rune.fire
                )
            )
        }

        /**
         * Creates a lava staff with the given wood type.
         */
        fun lava(wood: WoodItemKit): ItemStack {
            return elementalStaff.get().getItem(
                wood = wood,
                kits = arrayOf(
                    Rune.earth,
                    Rune.fire
                )
            )
        }

        /**
         * Creates a elements staff with the given wood type.
         */
        fun elements(wood: WoodItemKit): ItemStack {
            // Passes all four elemental runes, the only combination here with more than two
            // elements.
            return elementalStaff.get().getItem(
                wood = wood,
                kits = arrayOf(
                    Rune.air,
                    Rune.water,
                    Rune.earth,
                    Rune.fire
                )
            )
        }

        /**
         * Creates a sorcery staff with the given wood type.
         */
        fun sorcery(wood: WoodItemKit): ItemStack {
            // Uses mind, chaos, death and blood instead of the four elemental runes. This shows
            // that getItem takes any rune kits, not just elemental ones.
            return elementalStaff.get().getItem(
                wood = wood,
                kits = arrayOf(
                    Rune.mind,
                    Rune.chaos,
                    Rune.death,
                    Rune.blood
                )
            )
        }
    }

}
