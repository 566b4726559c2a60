/*
 * Adze tool whose onItemUseFirst passes every use to ItemTinderbox.tryLightFire and returns that
 * result unchanged. Tier, actions and the effectiveness test are handled by ItemToolUndecoratable.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.block.HarvestTool
import net.minecraft.world.InteractionResult
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Tier
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.block.state.BlockState
import net.minecraftforge.common.ToolAction

class ItemInfernoAdze(
  tier: Tier,
  properties: Properties,
  harvestTool: HarvestTool,
  actions: Set<ToolAction>,
  isEffective: (BlockState) -> Boolean
) : ItemToolUndecoratable(tier, properties, harvestTool, actions, isEffective) {
  override fun onItemUseFirst(stack: ItemStack, context: UseOnContext): InteractionResult {
    return ItemTinderbox.tryLightFire(stack, context)
  }
}
