/*
 * Lets an item supply a float modifier for a block state, given the entity and stack.
 */
package com.teltavel.rsmc.item

import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.state.BlockState

interface EfficiencyProvider {
  fun getEfficiencyModifier(entity: LivingEntity, stack: ItemStack, state: BlockState): Float
}
