/*
 * Implements a clue step that asks the entity to equip a randomly chosen set of items. On the
 * first check, generateItems scans the item registry and keeps stacks whose level stays below
 * maxLevel. It picks one stack per randomly chosen slot and stores the picks as compound tags
 * under "items" on the clue stack. Later checks read that stored list back, so the requirement
 * stays fixed for that clue. check then passes if the equipped items cover the list, or messages
 * the list otherwise.
 */
package com.teltavel.rsmc.plugins.builtin.treasuretrails.scripts

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.ItemElementalStaff
import com.teltavel.rsmc.item.ItemEquippableJewelry
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.ItemStaff
import com.teltavel.rsmc.item.sameItemSameTagIgnoring
import com.teltavel.rsmc.item.sendMessage
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.combat.equipmentDetails
import com.teltavel.rsmc.treasuretrails.ClueScript
import com.teltavel.rsmc.util.NBTTypes
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.random.Random
import kotlin.random.asKotlinRandom
import net.minecraft.Util
import net.minecraft.core.NonNullList
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraftforge.registries.ForgeRegistries

/**
 * maxLevel is an exclusive upper bound on item levels; the number of required items is drawn from
 * minCount to maxCount inclusive.
 */
class RandomItems(
    internal val maxLevel: Int,
    private val minCount: Int,
    private val maxCount: Int
) : ClueScript {
    companion object {
        /**
         * Tag keys skipped when comparing equipped and required stacks, so a differing value under
         * a key such as "Damage" or "Count" still counts as a match.
         */
        val ignoredTags = arrayOf("Damage", "Unbreakable", "charm", "decor", "Count")
    }

    override fun check(entity: LivingEntity, stack: ItemStack, world: Level): Boolean {
        val tag = stack.m_41784_()

        // The required items are generated once and then stored on the clue
        val item = if (!tag.m_128441_("items")) {
            generateItems(world.f_46441_.asKotlinRandom()).also {
                NBTTypes.compoundList.write(tag, "items", it)
            }
        } else {
            NBTTypes.compoundList.read(tag, "items")
        }.mapNotNull {
            ItemStack.m_41712_(it)
        }.filterNot {
            it.m_41619_()
        }

        val equippable = entity.rsmc.equipment.getEquippedItems(entity, true, false)
        // Each required item is matched on its own, so one equipped stack can satisfy two
        // identical requirements.
        if (equippable.containsAll(item) { a, b -> a.sameItemSameTagIgnoring(b, ignoredTags) }) return true

        entity.sendMessage("Equip the following items:")
        item.forEach {
            entity.m_6352_(TranslatableComponent("  %s", it.m_41611_()), Util.f_137441_)
        }

        return false
    }

    // True if every element of other is matched by some element of this collection
    private fun <T> Collection<T>.containsAll(
        other: Collection<T>,
        predicate: (T, T) -> Boolean
    ) = other.all { b -> any { a -> predicate(a, b) } }

    private fun getEquippableItems(): List<ItemStack> {
        return ForgeRegistries.ITEMS.values.asSequence().filter {
            !ItemLibrary.God.allItems.contains(it)
        }.filter {
            !ItemLibrary.thirdAgeObjects.items.contains(it)
        }.filter { item ->
            !ItemLibrary.ghostlyObjects.items.contains(item)
        }.filter(
            RandomItemsEquippableItemsClosure4
        ).filter(
            RandomItemsEquippableItemsClosure5
        ).mapNotNull { item ->
            val details = item.equipmentDetails ?: return@mapNotNull null
            // One item can yield several stacks, and each is level-filtered separately before
            // flatten merges them into one pool.
            val stacks = getSubItems(item)

            when (item) {
                is ItemStaff -> stacks.filterStaffItems()
                is ItemElementalStaff -> stacks.filterElementalStaffItems()
                is ItemEquippableJewelry -> stacks.filterJewelryItems()
                else -> stacks.filter { details.getEquipRequirements(it).level < maxLevel }
            }
        }.flatten().toList()
    }

    private fun List<ItemStack>.filterStaffItems(): List<ItemStack> = filter {
        // A staff whose wood is null is treated as level 0 and so always passes when maxLevel is
        // above 0.
        val wood = ItemStaff.getWood(it)
        (wood?.level ?: 0) < maxLevel
    }

    private fun List<ItemStack>.filterElementalStaffItems(): List<ItemStack> = filter {
        // Stacks without kits are excluded.
        val kits = ItemElementalStaff.getKits(it) ?: return@filter false
        val (wood, rune) = kits

        val woodLevel = wood?.usageLevel ?: 0
        val runeLevel = rune?.maxOfOrNull { it.usageLevel } ?: 0

        // Example: wood 10 and highest rune 20 give 10 + 9 + 20 = 39, which passes only when
        // maxLevel is at least 40.
        woodLevel + 9 + runeLevel < maxLevel
    }

    private fun List<ItemStack>.filterJewelryItems(): List<ItemStack> = filter {
        val kits = ItemJewelry.getKits(it) ?: return@filter false
        val (metal, gem) = kits
        // Combines metal and gem levels as a Euclidean length, truncated: metal 30 and gem 40 give
        // 50, so the stack needs a maxLevel of at least 51.
        sqrt(
            (metal?.level?.toDouble()?.pow(2) ?: 0.0) + (gem?.level?.toDouble()?.pow(2) ?: 0.0)
        ).toInt() < maxLevel
    }

    private fun generateItems(random: Random): List<CompoundTag> {
        val equippables = getEquippableItems()
        // nextInt throws if minCount is greater than maxCount. take yields fewer slots when the
        // list is shorter than the count drawn, and a slot with no valid item is dropped, so the
        // result can hold fewer than minCount entries.
        return RSMCEquipmentSlot.minusShield.shuffled(random).take(random.nextInt(minCount, maxCount + 1)).mapNotNull { slot ->
            equippables.filter { slot.isValid(it) }.randomOrNull(random)?.serializeNBT()
        }
    }

    /**
     * The list stays empty when m_41471_ returns null, so such items contribute nothing to the
     * pool.
     */
    private fun getSubItems(item: Item): List<ItemStack> = NonNullList.m_122779_<ItemStack>().also {
        item.m_41471_()?.let { category -> item.m_6787_(category, it) }
    }

    override fun getProperties(): Map<String, Any?>
        = propMap(
            RandomItemsPropertiesClosure(this)
        )

    class Provider(
        val maxLevel: Int?,
        val minCount: Int?,
        val maxCount: Int?
    ) : BuiltinProvider<RandomItems> {
        override fun getScript(manager: PluginManager): RandomItems? {
            // Any missing setting makes the provider return null instead of a script.
            return RandomItems(maxLevel ?: return null, minCount ?: return null, maxCount ?: return null)
        }
    }
}
