package com.teltavel.rsmc.plugins.builtin.spells.standard

import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.ItemStack

internal object BuiltinStandardSpellsBoltClosure : () -> Array<ItemStack> {
    override fun invoke(): Array<ItemStack> =
        arrayOf(getStack(ItemLibrary.Rune.chaos.rune))
}
