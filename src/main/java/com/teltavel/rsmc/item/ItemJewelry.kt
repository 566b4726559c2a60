/*
 * Jewelry item whose stacks store a metal name and a gem name in their tag, written by getItem and
 * read back through ItemLibrary lookups. The creative listing, the display name and the companion
 * helpers all use the same two keys, and m_142312_ rewrites a stored metal that lookups would not
 * accept as crafting.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.CraftingItemKit
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.util.getStringOrNull

import net.minecraft.core.NonNullList
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

open class ItemJewelry(properties: Properties) : Item(properties) {

    override fun m_6787_(group: CreativeModeTab, items: NonNullList<ItemStack>) {
        if (!m_41389_(group)) {
            return
        }

        // Metal-major nesting: with 3 crafting metals and 4 gems this adds 12 stacks, all four
        // gems of the first metal coming first.
        ItemLibrary.Crafting.forEach { metal ->
            ItemLibrary.Gem.forEach { gem ->
                items.add(getItem(metal, gem))
            }
        }
    }

    /**
     * Names go in as plain strings under KEY_METAL and KEY_GEM, so readers must find them again in
     * ItemLibrary.Crafting and ItemLibrary.Gem.
     */
    fun getItem(metal: CraftingItemKit, gem: GemItemKit, count: Int = 1) = stack(count) {
        m_128359_(KEY_METAL, metal.materialName)
        m_128359_(KEY_GEM, gem.materialName)
    }

    override fun m_7626_(stack: ItemStack): Component {
        // Only a stack with no tag falls back to the default name; with a tag, either kit may
        // still be null.
        val pair = getKits(stack) ?: return super.m_7626_(stack)
        val (metal, gem) = pair
        return TranslatableComponent(stack.m_41778_(), TranslatableComponent("material.rsmc.metal.${metal?.materialName}"), TranslatableComponent("material.rsmc.gem.${gem?.materialName}"))
    }

    // Replaces a stored metal that is not a crafting metal with silver or gold, depending on its level
    override fun m_142312_(tag: CompoundTag){

        // A tag without a metal entry is left untouched.
        val type = tag.getStringOrNull(KEY_METAL) ?: return
        if(ItemLibrary.Crafting[type] in ItemLibrary.Crafting) return

        // Names unknown as metals too are left as they are.
        val res = ItemLibrary.Metal[type] ?: return

        // Strictly below gold's level gives silver, so a metal at gold's level or above becomes
        // gold.
        val material = if(res.level < ItemLibrary.Crafting.gold.level) ItemLibrary.Crafting.silver
        else ItemLibrary.Crafting.gold

        tag.m_128359_(KEY_METAL, material.materialName)
    }

    override fun isBookEnchantable(stack: ItemStack, book: ItemStack): Boolean = false

    companion object {

        private const val KEY_METAL = "metal"
        private const val KEY_GEM = "gem"

        /**
         * The break callback always reports the main hand, whichever hand held the stack; the
         * result is m_41619_ checked after the charges are applied.
         */
        fun useCharges(source: ItemStack, charges: Int, entity: LivingEntity): Boolean{

            source.m_41622_(charges, entity) {
                it.m_21190_(InteractionHand.MAIN_HAND)
            }
            return source.m_41619_()
        }

        /**
         * A missing tag or key yields an empty name instead of null, so getMetal and getGem always
         * perform a lookup.
         */
        private fun getValue(stack: ItemStack, key: String) = stack.m_41783_()?.m_128461_(key).orEmpty()

        fun getMetal(stack: ItemStack) = ItemLibrary.Crafting[getValue(stack, KEY_METAL)]

        fun getGem(stack: ItemStack) = ItemLibrary.Gem[getValue(stack, KEY_GEM)]

        /**
         * Null means the stack has no tag at all, unlike a pair holding nulls for unknown names.
         */
        fun getKits(stack: ItemStack): Pair<CraftingItemKit?, GemItemKit?>? {
            val tag = stack.m_41783_() ?: return null
            return ItemLibrary.Crafting[tag.m_128461_(KEY_METAL)] to ItemLibrary.Gem[tag.m_128461_(KEY_GEM)]
        }
    }
}
