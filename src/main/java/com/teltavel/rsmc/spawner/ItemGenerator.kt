package com.teltavel.rsmc.spawner

import com.teltavel.rsmc.item.toItemStackDef
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.phys.AABB

/** Places a copy of [stack] in the middle of [aabb] while no such item lies there. */
class ItemGenerator(val stack: ItemStack, private val aabb: AABB) : EntityGenerator {
    override fun generate(level: Level): Entity? {
        if (level.getEntitiesOfClass(ItemEntity::class.java, aabb) { it.item.item == stack.item }.isNotEmpty()) return null
        return ItemEntity(level, (aabb.minX + aabb.maxX) / 2, aabb.minY, (aabb.minZ + aabb.maxZ) / 2, stack.m_41777_())
    }

    override fun toDef(): Any = stack.toItemStackDef()
}
