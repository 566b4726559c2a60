/*
 * Burying a stack whose item is a RequirementProvider applies all of its requirements to the
 * entity, scaled by the stack count, and then empties the stack. Items of any other kind are left
 * as they are.
 */
package com.teltavel.rsmc.item.itemhandlers.burial

import com.teltavel.rsmc.item.RequirementProvider
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.LevelAccessor

// Buried bones and ashes give their prayer experience and are used up
object BoneBurialHandler : BurialHandler {
    override fun onBuried(world: LevelAccessor, pos: BlockPos, entity: LivingEntity, stack: ItemStack) {
        val remains = stack.m_41720_() as? RequirementProvider ?: return
        // On the client side nothing happens, so the stack is emptied only where the requirements
        // are actually applied.
        if (world.m_5776_()) return
        remains.getRequirements(stack).applyAll(entity, stack.m_41613_())
        stack.m_41764_(0)
    }
}
