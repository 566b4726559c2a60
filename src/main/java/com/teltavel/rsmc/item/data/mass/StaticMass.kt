/*
 * Mass provider that returns the same fixed value for every stack.
 */
package com.teltavel.rsmc.item.data.mass

import net.minecraft.world.item.ItemStack

class StaticMass(private val value: Double) : MassProvider {
    override fun getMass(stack: ItemStack): Double {
        return value
    }
}
