/*
 * Abstraction for computing an item stack's mass as a double.
 */
package com.teltavel.rsmc.item.data.mass

import net.minecraft.world.item.ItemStack

interface MassProvider {
    fun getMass(stack: ItemStack): Double
}
