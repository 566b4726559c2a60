package com.teltavel.rsmc.scripting

import net.minecraft.world.entity.item.ItemEntity

class EntityItemWrapper(private val item: ItemEntity): EntityWrapper(item) {
    override val tags = arrayOf("entity", "item")
    override fun getItem(): ItemWrapper {
        val stack = item.m_32055_()
        return ItemWrapper(stack)
    }
}
