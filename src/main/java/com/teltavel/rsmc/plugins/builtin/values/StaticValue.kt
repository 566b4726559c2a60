/*
 * Provides a constant item value: every stack yields the integer given at construction, whatever
 * the stack holds.
 */
package com.teltavel.rsmc.plugins.builtin.values

import com.teltavel.rsmc.item.data.value.ValueProviderScript
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.world.item.ItemStack

class StaticValue(val value: Int) : ValueProviderScript {

    override fun getValue(stack: ItemStack): Int {
        return value
    }

    override fun getProperties(): Map<String, Any?> {
        // Passes the property reference itself, not just its number.
        return propMap(::value)
    }

}
