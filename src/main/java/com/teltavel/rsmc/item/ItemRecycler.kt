/*
 * Turns combat drops made of a known material into scrap of that material. clean picks out the
 * stacks whose m_41720_() item has requiredResources and removes them from the event's list. It
 * then asks findScrapForItem for each one's scrap, and adds scrap stacks sized by the resource
 * count.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.event.CleanDropsEvent
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.builtin.recipes.BuiltinCombinationRecipes

import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

class ItemRecycler(properties: Properties) : Item(properties), DropCleaner {

    override fun clean(event: CleanDropsEvent): Boolean {
        // Drops from any other source are left unchanged, and false is returned.
        if (event.context.source != DropSource.COMBAT) return false
        val items = event.items.filter {
            val item = it.m_41720_()
            item.requiredResources != null
        }
        if (items.isEmpty()) return false
        // Matched stacks are removed before scrap is looked up, so one with no scrap item is
        // dropped with nothing added in its place.
        event.items.removeAll(items)

        // If unitsPerResource is 4, each resource gives 8 units, so an item with requiredResources
        // 3 asks getStacks for 24.
        val units = BuiltinCombinationRecipes.unitsPerResource * 2

        val scraps = items.mapNotNull { item ->
            findScrapForItem(item.m_41720_())?.getStacks(units * (item.m_41720_().requiredResources ?: 1))
                    ?: return@mapNotNull null
        }.flatten()

        if (scraps.isEmpty()) return false

        event.items.addAll(scraps)
        return true
    }

    override fun isBookEnchantable(stack: ItemStack, book: ItemStack) = false

    /**
     * Metal is checked first, then gem, then leather; the first matching entry's scrap wins, else
     * null.
     */
    private fun findScrapForItem(item: Item): Item? {
        return ItemLibrary.Metal.firstOrNull {
            it.armorItems.contains(item) || it.toolSet.items.contains(item) || it.weapons.contains(item) || item == it.crossbow.strung || item == it.defender
        }?.scrap ?: ItemLibrary.Gem.firstOrNull {
            it.armorItems.contains(item)
        }?.scrap ?: ItemLibrary.Leather.firstOrNull {
            it.armorItems.contains(item)
        }?.scrap
    }
}
