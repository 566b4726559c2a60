/*
 * For combat drops only, this drop cleaner takes every ItemRemains stack out of the drops. It
 * applies that stack's requirements to the entity instead, scaled by the stack count.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.event.CleanDropsEvent
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

// Crushes dropped bones and ashes into their prayer experience
class ItemBonecrusher(properties: Properties) : Item(properties), DropCleaner {
    override fun clean(event: CleanDropsEvent): Boolean {
        // Drops from any other source are left as they are.
        if (event.context.source != DropSource.COMBAT) return false
        val remains = event.items.filter { it.m_41720_() is ItemRemains }
        // Returns false when there were no remains to crush.
        if (remains.isEmpty()) return false

        val entity = event.entityLiving
        remains.forEach { (it.m_41720_() as ItemRemains).getRequirements(it).applyAll(entity, it.m_41613_()) }
        // Removal comes after all remains are applied, so the list is not changed while being
        // iterated.
        event.items.removeAll(remains)
        return true
    }

    override fun isBookEnchantable(stack: ItemStack, book: ItemStack): Boolean = false
}
