package com.teltavel.rsmc.plugins.builtin.shops

import com.teltavel.rsmc.trading.ShopScript
import net.minecraft.world.item.ItemStack

/**
 * A shop script that buys the items [isValid] accepts.
 */
class GenericShop(private val isValid: (ItemStack) -> Boolean) : ShopScript {
    /**
     * A stack is accepted exactly when the predicate passes it, and the predicate is asked on
     * every check.
     */
    override fun isItemValid(item: ItemStack): Boolean = isValid(item)
}
