/*
 * A digging tool whose drop and speed checks come from a harvest-tool descriptor and a block
 * predicate instead of one mining tag, and which has no attribute modifiers, no tool-action
 * defaults and no book enchanting.
 */
package com.teltavel.rsmc.item

import com.google.common.collect.ImmutableMultimap
import com.google.common.collect.Multimap
import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.block.getHarvestTool
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.ai.attributes.Attribute
import net.minecraft.world.entity.ai.attributes.AttributeModifier
import net.minecraft.world.item.DiggerItem
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Tier
import net.minecraft.world.level.block.state.BlockState
import net.minecraftforge.common.TierSortingRegistry
import net.minecraftforge.common.ToolAction

/**
 * Passes 0f and 0f to DiggerItem and uses only the first tag of the harvest tool type for it, so
 * the other tags matter only through hasMatchingTag.
 */
open class ItemToolUndecoratable(
  tier: Tier,
  properties: Properties,
  private val harvestTool: HarvestTool,
  private val actions: Set<ToolAction>,
  private val isEffective: (BlockState) -> Boolean
) : DiggerItem(0f, 0f, tier, harvestTool.type.tags.first(), properties) {

  /**
   * Same shape as the standard tier-based check, but accepts any of the harvest tool's tags rather
   * than a single one.
   */
  private fun isCorrectToolForDropsSuper(state: BlockState) = hasMatchingTag(state) && TierSortingRegistry.isCorrectTierForDrops(m_43314_(), state)
  private fun hasMatchingTag(state: BlockState) = harvestTool.type.tags.any { state.m_204336_(it) }

  /**
   * A block that declares its own harvest tool decides the result alone, so isEffective and tier
   * are ignored for it; otherwise either the predicate or a tag plus a sufficient tier qualifies.
   */
  override fun isCorrectToolForDrops(stack: ItemStack, state: BlockState): Boolean =
    toolMatches(state) ?: (isEffective(state) || isCorrectToolForDropsSuper(state))

  /**
   * Returns the tier's m_6624_ value when the predicate or any tag matches, and 1f for every other
   * block.
   */
  override fun m_8102_(stack: ItemStack, state: BlockState): Float =
    if (isEffective(state) || hasMatchingTag(state)) m_43314_().m_6624_() else 1f

  // Null when the block declares no harvest tool of its own
  private fun toolMatches(state: BlockState): Boolean? {
    return state.m_60734_().getHarvestTool()?.let { entry ->
      harvestTool.matches(entry)
    }
  }

  override fun canPerformAction(stack: ItemStack, toolAction: ToolAction) = toolAction in actions

  /**
   * Every slot and stack gets the same empty immutable map.
   */
  override fun getAttributeModifiers(slot: EquipmentSlot, stack: ItemStack): Multimap<Attribute, AttributeModifier> = attributes

  companion object {
    private val attributes = ImmutableMultimap.of<Attribute, AttributeModifier>()
  }

  override fun isBookEnchantable(stack: ItemStack, book: ItemStack) = false

}
