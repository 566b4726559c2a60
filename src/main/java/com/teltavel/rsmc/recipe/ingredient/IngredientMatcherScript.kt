/*
 * Lets scripts decide whether an ItemStack fits an ingredient. The interface's default matches
 * rejects everything, and Wrapped hands the test to an InvocableScript.
 */
package com.teltavel.rsmc.recipe.ingredient

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import com.teltavel.rsmc.scripts.getArgs
import net.minecraft.world.item.ItemStack

interface IngredientMatcherScript: BaseScript {
    fun matches(stack: ItemStack): Boolean {
        return false
    }

    class Wrapped(private val script: InvocableScript): IngredientMatcherScript {
        override fun getProperties() = super.getProperties()

        override fun matches(stack: ItemStack): Boolean {
             // Passes the stack as the named argument "stack". A null result from invokeIfPresent
             // counts as no match.
             return script.invokeIfPresent("matches") { listOf("stack" to stack).getArgs() }?.let { it.getPolyBoolean() } ?: false
        }
    }
}
