/*
 * Lets a shop ask per-item questions: whether an item is accepted, and what buy or sell multiplier
 * applies to it. The interface defaults reject every item and give no multiplier. Wrapped sends
 * each question to a function of the same name in an InvocableScript, passing the stack as the
 * argument named item.
 */
package com.teltavel.rsmc.trading

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import com.teltavel.rsmc.plugins.api.script.getPolyDouble
import com.teltavel.rsmc.scripts.getArgs
import net.minecraft.world.item.ItemStack

interface ShopScript: BaseScript {
    fun isItemValid(item: ItemStack): Boolean = false

    fun getBuyMultiplier(item: ItemStack): Double? = null

    fun getSellMultiplier(item: ItemStack): Double? = null

    class Wrapped(private val script: InvocableScript): ShopScript {
        override fun isItemValid(item: ItemStack): Boolean {
            // A null result from the script counts as not valid.
            return call("isItemValid", item)?.getPolyBoolean() ?: false
        }

        override fun getBuyMultiplier(item: ItemStack): Double? {
            return getMultiplier("Buy", item)
        }

        override fun getSellMultiplier(item: ItemStack): Double? {
            return getMultiplier("Sell", item)
        }

        private fun getMultiplier(name: String, item: ItemStack): Double? {
            // name is Buy or Sell, so this calls getBuyMultiplier or getSellMultiplier in the
            // script.
            return call("get${name}Multiplier", item)?.getPolyDouble()
        }

        private fun call(function: String, item: ItemStack): Any? {
            return script.invokeIfPresent(
                function,
                args = { listOf("item" to item).getArgs() },
            )
        }
    }
}
