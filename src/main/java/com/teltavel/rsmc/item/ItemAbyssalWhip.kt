/*
 * A whip that acts as a sword-like tool. Breaking blocks or hitting targets wears it down. Its
 * hand slot comes from weapon details. One block gets a special mining speed and counts as correct
 * for drops, while a block tag and three materials share a middle speed. Breaking is refused while
 * player.m_7500_() is true.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.item.animated.SimpleAnimatedItem
import com.teltavel.rsmc.skill.combat.weaponDetails
import net.minecraft.core.BlockPos
import net.minecraft.tags.BlockTags
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.material.Material
import net.minecraftforge.common.ToolAction
import net.minecraftforge.common.ToolActions

class ItemAbyssalWhip(properties: Properties) : SimpleAnimatedItem(properties) {
  override fun m_6813_(
    stack: ItemStack,
    world: Level,
    state: BlockState,
    pos: BlockPos,
    entityLiving: LivingEntity
  ): Boolean {
    // Blocks whose destroy speed is zero, such as instant-break ones, cost no durability. The
    // durability cost also applies only on the side where f_46443_ is false.
    val destroySpeed = state.m_60800_(world, pos)

    if (!world.f_46443_ && destroySpeed != 0f) {
      // The stack takes 2 damage on behalf of the entity, and the callback reports the main-hand
      // slot if the stack breaks.
      stack.m_41622_(2, entityLiving) {
        it.m_21166_(EquipmentSlot.MAINHAND)
      }
    }

    return true
  }

  override val key = "abyssal_whip"

  /**
   * Returns null when the stack has no weapon details or no preferred hand.
   */
  override fun getEquipmentSlot(stack: ItemStack): EquipmentSlot? {
    return when(stack.weaponDetails?.preferredHand) {
      InteractionHand.MAIN_HAND -> EquipmentSlot.MAINHAND
      InteractionHand.OFF_HAND -> EquipmentSlot.OFFHAND
      else -> null
    }
  }

  /**
   * SWORD_DIG is the only tool action it accepts. All others return false.
   */
  override fun canPerformAction(stack: ItemStack, toolAction: ToolAction): Boolean {
    return toolAction === ToolActions.SWORD_DIG
  }

  /**
   * Refuses the block action whenever m_7500_() is true for the player.
   */
  override fun m_6777_(state: BlockState, level: Level, pos: BlockPos, player: Player): Boolean {
    return !player.m_7500_()
  }

  /**
   * Checks run in order: the special block gives 15, then the tag gives 1.5, then any material
   * other than the three listed gives 1.0, and those three materials give 1.5.
   */
  override fun m_8102_(stack: ItemStack, state: BlockState): Float {
    return if (state.m_60713_(Blocks.f_50033_)) {
      15.0f
    } else {
      val material = state.m_60767_()
      if (state.m_204336_(BlockTags.f_13035_)) {
        1.5f
      } else if (material !== Material.f_76300_ && material !== Material.f_76302_ && material !== Material.f_76285_) {
        1.0f
      } else {
        1.5f
      }
    }
  }

  /**
   * Each hit costs 1 durability, half the cost of breaking a block.
   */
  override fun m_7579_(stack: ItemStack, target: LivingEntity, attacker: LivingEntity): Boolean {
    stack.m_41622_(1, attacker) {
      it.m_21166_(EquipmentSlot.MAINHAND)
    }
    return true
  }

  /**
   * Only the same block that gets speed 15 above is reported as correct.
   */
  override fun m_8096_(state: BlockState): Boolean {
    return state.m_60713_(Blocks.f_50033_)
  }
}
