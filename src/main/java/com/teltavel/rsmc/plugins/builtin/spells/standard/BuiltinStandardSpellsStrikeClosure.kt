/*
 * Returns a fresh one-element array holding the mind rune's stack on each call, as the strike
 * spells' rune supply.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.ItemStack

internal object BuiltinStandardSpellsStrikeClosure : () -> Array<ItemStack> {
    override fun invoke(): Array<ItemStack> =
        arrayOf(ItemLibrary.Rune.mind.rune.stack)
}
