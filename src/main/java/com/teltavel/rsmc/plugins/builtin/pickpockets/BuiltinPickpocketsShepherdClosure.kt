/*
 * Supplies a ball-of-wool ItemStack, looking the item up in the item library on each call.
 */
package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary

import net.minecraft.world.item.ItemStack

internal object BuiltinPickpocketsShepherdClosure : () -> ItemStack {
    override fun invoke(): ItemStack = ItemLibrary.ballOfWool.get().stack
}
