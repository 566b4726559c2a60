/*
 * Melee weapon that reports a fixed, possibly null, base item for decoration and migrates
 * decoration tags whenever m_142312_ receives a stack tag.
 */
package com.teltavel.rsmc.item

import net.minecraft.nbt.CompoundTag
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

class ItemDecoratableMeleeWeapon(properties: Properties, private val baseItem: Item?) :
    ItemMeleeWeapon(properties), DecoratableItem {
    override fun getBaseItem(stack: ItemStack): Item? = baseItem

    override fun m_142312_(tag: CompoundTag) {
        tag.migrateDecorationTags()
    }
}
