/*
 * Returns the given item's stack each time it is invoked, serving as an icon supplier.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.nether

import com.teltavel.rsmc.item.stack
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

// The magma cube slayer task's icon
internal class MagmaCubeSetupClosure(private val item: Item) : () -> ItemStack {
    override fun invoke(): ItemStack = item.stack
}
