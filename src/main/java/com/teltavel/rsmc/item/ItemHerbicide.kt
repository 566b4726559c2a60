/*
 * Removes grimy herbs from an event's drops when the entity may perform their clean action, and
 * awards the summed skill XP.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.CleanDropsEvent
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.action.SkillActions
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

class ItemHerbicide(properties: Properties) : Item(properties), DropCleaner {
    override fun clean(event: CleanDropsEvent): Boolean {
        val cleanables = event.items.filter { it.m_41720_() is ItemHerbGrimy }
        if(cleanables.isEmpty())
            return false

        val exp = mutableMapOf<SkillBase, Double>()
        val entity = event.entityLiving

        // The loop runs over the filtered copy, so items can be removed from event.items without
        // disturbing it.
        cleanables.forEach { item ->
            val action = SkillActions.from("clean", item.m_41720_()) ?: return@forEach
            if(action.canAccess(entity)) {
                // XP is summed per skill, so two herbs each worth 2.5 in one skill give a single
                // award of 5.0.
                action.requirements.forEach { (skill, _, xpE) ->
                    exp[skill] = (exp[skill] ?: 0.0) + xpE
                }
                event.items.remove(item)
            }
        }

        // Returns true only when some XP was gathered.
        return exp.takeIf { it.isNotEmpty() }?.let { map ->
            map.entries.forEach { entry ->
                entity.rsmc.skills[entry.key].addXP(entry.value, entity)
            }
            true
        } ?: false
    }

    override fun isBookEnchantable(stack: ItemStack, book: ItemStack): Boolean = false
}
