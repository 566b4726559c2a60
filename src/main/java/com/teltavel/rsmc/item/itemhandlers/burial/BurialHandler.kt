/*
 * A handler reacts to one buried stack. The list form passes the stack of each item entity, in
 * order, to the single-stack form, so an implementation only needs to write that one.
 */
package com.teltavel.rsmc.item.itemhandlers.burial

import net.minecraft.core.BlockPos
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.LevelAccessor

// What happens to an item buried in a hole
interface BurialHandler {
    fun onBuried(world: LevelAccessor, pos: BlockPos, entity: LivingEntity, stack: ItemStack)

    fun onBuried(world: LevelAccessor, pos: BlockPos, entity: LivingEntity, items: List<ItemEntity>) =
        items.forEach { onBuried(world, pos, entity, it.m_32055_()) }
}
