package com.teltavel.rsmc.item.data.value

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import com.teltavel.rsmc.plugins.api.script.getPolyInt
import com.teltavel.rsmc.scripts.getArgs

import net.minecraft.world.item.ItemStack

interface ValueProviderScript : BaseScript {

    fun getValue(stack: ItemStack) = 0

    fun showValue(stack: ItemStack) = true

    class Wrapped(private val script: InvocableScript) : ValueProviderScript {

        /**
         * A missing getValue function or null result falls back to 0, matching the interface
         * default.
         */
        override fun getValue(stack: ItemStack): Int =
            script.invokeIfPresent("getValue") {
                listOf("stack" to stack).getArgs()
            }?.getPolyInt() ?: 0

        /**
         * Likewise falls back to true, so values show unless the script returns false.
         */
        override fun showValue(stack: ItemStack): Boolean =
            script.invokeIfPresent("showValue") {
                listOf("stack" to stack).getArgs()
            }?.getPolyBoolean() ?: true
    }
}
