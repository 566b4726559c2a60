/*
 * Lets a script return item stacks as drops. Wrapped calls the script's "getDrops" function with
 * the context's arguments, decodes the value as an array of ItemStackDef, maps each to its stack
 * and removes stacks for which m_41619_ returns true; a missing function or a failed decode gives
 * an empty list.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.scripts.polyDeserialize
import com.teltavel.rsmc.plugins.json.common.ItemStackDef

import net.minecraft.world.item.ItemStack

interface DropProviderScript : BaseScript {
    fun getDrops(context: DropTableContext): List<ItemStack> = listOf()

    class Wrapped(private val script: InvocableScript) : DropProviderScript {
        override fun getDrops(context: DropTableContext): List<ItemStack> {
            return script.invokeIfPresent("getDrops") { context.makeArgs() }?.let { value ->
                value.polyDeserialize<Array<ItemStackDef>>()?.map { it.itemStack }
            }?.filterNot { it.m_41619_() } ?: listOf()
        }
    }
}
