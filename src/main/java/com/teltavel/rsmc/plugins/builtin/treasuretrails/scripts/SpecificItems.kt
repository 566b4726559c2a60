/*
 * Clue step that passes only when the entity has given item stacks in named slots. Slot names are
 * matched case-insensitively against the mod's equipment slots first, then vanilla equipment
 * slots, then hands. Each required stack is compared while ignoring the tags in
 * RandomItems.ignoredTags. On any mismatch, the whole requirement list is sent as chat and the
 * check fails. Provider builds the script from item definitions and drops empty stacks.
 */
package com.teltavel.rsmc.plugins.builtin.treasuretrails.scripts

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.sameItemSameTagIgnoring
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.treasuretrails.ClueScript

import net.minecraft.Util
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

class SpecificItems(
    internal val items: Map<String, ItemStack>
): ClueScript {

    /**
     * An unknown slot name falls through every lookup and ends in ItemStack.f_41583_.
     */
    private fun getItemInSlot(entity: LivingEntity, slotName: String): ItemStack {
        val rsmcSlot = RSMCEquipmentSlot.values().find { it.name.equals(slotName, true) }
        if (rsmcSlot != null) {
            // A mod slot with a parent vanilla slot reads from the entity directly; otherwise it
            // reads its own index in the mod equipment inventory.
            val item = rsmcSlot.parent?.let { entity.m_6844_(it) } ?: entity.rsmc.equipment.inventory.m_8020_(rsmcSlot.index)
            if (item != null) {
                return item
            }
        }
        val vanillaSlot = EquipmentSlot.values().find { it.name.equals(slotName, true) }
        val item = vanillaSlot?.let { entity.m_6844_(it) }
        if (item != null) {
            return item
        }
        val hand = InteractionHand.values().find { it.name.equals(slotName, true) }
        return hand?.let { entity.m_21120_(it) } ?: ItemStack.f_41583_
    }

    private fun hasCorrectItems(living: LivingEntity): Boolean {
        items.forEach { (slot, item) ->
            val itemInSlot = getItemInSlot(living, slot)
            // Returns at the first mismatched slot, so later slots are not looked up.
            if (!itemInSlot.sameItemSameTagIgnoring(item, RandomItems.ignoredTags)) {
                return false
            }
        }
        return true
    }

    override fun check(entity: LivingEntity, stack: ItemStack, world: Level): Boolean {
        if (!hasCorrectItems(entity)) {
            entity.m_6352_(TextComponent("Equip the following items:"), Util.f_137441_)
            // Every required item is listed, not only the ones that failed to match.
            items.forEach { (_, item) ->
                entity.m_6352_(TranslatableComponent("  %s", item.m_41611_()), Util.f_137441_)
            }
            return false
        }
        return true
    }

    override fun getProperties(): Map<String, Any?> = propMap(
        this::items
    )

    /**
     * A null map gives a null script rather than one with no requirements.
     */
    class Provider(val items: Map<String, ItemStackDef>?): BuiltinProvider<SpecificItems> {
        override fun getScript(manager: PluginManager): SpecificItems? {
            return items?.mapNotNull { (slot, item) ->
                val stack = item.itemStack
                // Entries whose stack is empty are dropped, so those slots impose no requirement.
                if (!stack.m_41619_()) {
                    slot to stack
                } else {
                    null
                }
            }?.toMap()?.let { SpecificItems(it) }
        }
    }
}
