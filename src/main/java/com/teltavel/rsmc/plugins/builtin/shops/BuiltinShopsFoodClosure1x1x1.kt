package com.teltavel.rsmc.plugins.builtin.shops

import com.teltavel.rsmc.item.getHealing
import net.minecraft.world.item.ItemStack

internal object BuiltinShopsFoodClosure1x1x1 : (ItemStack) -> Boolean {
    override fun invoke(it: ItemStack) = it.item.getHealing() != null
}
