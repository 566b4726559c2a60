/*
 * Lets a script add sub-item stacks for an item, and the default adds nothing. Wrapped calls the
 * script's addSubItems function with the item's registry name, reads the result as an ItemStackDef
 * array and appends each stack to the list.
 */
package com.teltavel.rsmc.trading.exchange

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.invokeWithList
import com.teltavel.rsmc.scripts.polyDeserialize
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

interface SubItemProviderScript: BaseScript {
    fun addSubItems(item: Item, list: MutableList<ItemStack>) {}

    class Wrapped(private val script: InvocableScript): SubItemProviderScript {
        override fun addSubItems(item: Item, list: MutableList<ItemStack>) {
            val res = script.invokeWithList("addSubItems") {
                listOf("item" to item.registryName.toString())
            }

            // A null result leaves the list unchanged.
            val arr = res.polyDeserialize<Array<ItemStackDef>>() ?: return
            list.addAll(arr.map(ItemStackDef::itemStack))
        }
    }
}
