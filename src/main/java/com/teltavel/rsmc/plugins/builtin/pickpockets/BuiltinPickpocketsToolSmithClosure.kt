/*
 * Supplies a bronze pickaxe ItemStack taken from the item library's metal entries on each call.
 */
package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary

import net.minecraft.world.item.ItemStack

internal object BuiltinPickpocketsToolSmithClosure : () -> ItemStack {
    override fun invoke(): ItemStack = ItemLibrary.Metal.bronze.pickaxe.stack
}
