package com.teltavel.rsmc.item

import net.minecraft.world.item.ItemStack

/**
 * Supplies the cooldown length that useAttack uses between attacks.
 */
interface RightClickAttackProvider {
  fun getAttackTime(stack: ItemStack): Int
}
