package com.teltavel.rsmc.plugins.json.common

import com.teltavel.rsmc.plugins.item
import net.minecraft.nbt.TagParser
import net.minecraft.world.item.ItemStack

/**
 * An item stack in a plugin: the item's registry name, a count and an NBT string.
 */
class ItemStackDef(val item: String, val count: Int? = null, val nbt: String? = null) {
    val itemStack: ItemStack
        get() {
            val item = item.item ?: return ItemStack.EMPTY
            return ItemStack(item, count ?: 1).apply { nbt?.let { tag = TagParser.parseTag(it) } }
        }
}
