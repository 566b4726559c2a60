package com.teltavel.rsmc.item

import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

/**
 * Runes, the magical source of ammunition, cannot be consumed the way that normal arrows and bolts are.
 * This interface provides a means for items that prevent the consumption of runes
 * from doing so.
 */
interface RuneSaver {
  fun reduceRunes(stack: ItemStack, caster: LivingEntity, runes: MutableList<ItemStack>)

  fun getRuneTextColor(stack: ItemStack, rune: ItemStack): Int?
}
