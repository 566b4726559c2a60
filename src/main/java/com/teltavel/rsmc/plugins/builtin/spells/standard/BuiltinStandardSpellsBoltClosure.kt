/*
 * Returns a fresh one-element array holding the chaos rune's stack on each call, as the bolt
 * spells' rune supply.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.ItemStack

internal object BuiltinStandardSpellsBoltClosure : () -> Array<ItemStack> {
    override fun invoke(): Array<ItemStack> =
        arrayOf(ItemLibrary.Rune.chaos.rune.stack)
}
