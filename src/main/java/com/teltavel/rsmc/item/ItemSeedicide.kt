/*
 * Removes from the drop list each stack whose item has a 'seed' action the dropping entity can
 * access, and completes that action once per stack, passing the stack's count. It returns true
 * only if at least one stack was removed.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.event.CleanDropsEvent
import com.teltavel.rsmc.skill.action.SkillActions
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

// Destroys dropped seeds the owner could plant, for their planting experience
class ItemSeedicide(properties: Properties) : Item(properties), DropCleaner {
    override fun clean(event: CleanDropsEvent): Boolean {
        val entity = event.entityLiving
        val seeds = event.items.filter { stack ->
            SkillActions.from("seed", stack.m_41720_())?.takeIf { it.canAccess(entity) }
                ?.also { it.onComplete(entity, stack.m_41613_()) } != null
        }
        // The list is filtered first and changed afterwards, so it is not modified while it is
        // being walked.
        event.items.removeAll(seeds)
        return seeds.isNotEmpty()
    }

    override fun isBookEnchantable(stack: ItemStack, book: ItemStack): Boolean = false
}
