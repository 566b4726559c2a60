/*
 * Defines one contract that returns the skill requirements for a given item stack.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.world.item.ItemStack

interface RequirementProvider {
  fun getRequirements(stack: ItemStack): SkillRequirements
}
