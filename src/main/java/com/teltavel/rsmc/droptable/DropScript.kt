/*
 * Script hooks that decide whether a drop applies and react once it is used. In Wrapped, isValid
 * returns the script's boolean, and onUse passes the item stacks, each wrapped in ItemWrapper, as
 * "items" alongside the context's arguments.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import com.teltavel.rsmc.scripting.ItemWrapper

import net.minecraft.world.item.ItemStack

interface DropScript : BaseScript {
    fun isValid(context: DropTableContext): Boolean = true

    fun onUse(context: DropTableContext, items: List<ItemStack>) {}

    class Wrapped(private val script: InvocableScript) : DropScript {
        override fun isValid(context: DropTableContext): Boolean {
            // When the function is absent or its result yields no boolean, the drop counts as
            // valid.
            script.invokeIfPresent("isValid") { context.makeArgs() }?.getPolyBoolean()?.let { value -> return value }
            return true
        }

        override fun onUse(context: DropTableContext, items: List<ItemStack>) {
            // Whatever the script returns here is ignored.
            script.invokeIfPresent("onUse") { context.makeArgs("items" to items.map { ItemWrapper(it) }) }
        }
    }
}
