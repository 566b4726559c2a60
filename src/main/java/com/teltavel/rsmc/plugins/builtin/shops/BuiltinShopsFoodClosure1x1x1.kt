/*
 * Predicate matching item stacks whose item has a non-null healing value.
 */
package com.teltavel.rsmc.plugins.builtin.shops

import com.teltavel.rsmc.item.healing
import net.minecraft.world.item.ItemStack

internal object BuiltinShopsFoodClosure1x1x1 : (ItemStack) -> Boolean {
    override fun invoke(it: ItemStack) = it.item.healing != null
}
