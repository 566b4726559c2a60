/*
 * Exposes a dropped item entity to scripts, tagged both entity and item; every item access wraps
 * its current stack anew.
 */
package com.teltavel.rsmc.scripting

import net.minecraft.world.entity.item.ItemEntity

class EntityItemWrapper(private val itemEntity: ItemEntity): EntityWrapper(itemEntity) {
    override val tags = arrayOf("entity", "item")
    override val item: ItemWrapper get() {
        val stack = itemEntity.m_32055_()
        return ItemWrapper(stack)
    }
}
