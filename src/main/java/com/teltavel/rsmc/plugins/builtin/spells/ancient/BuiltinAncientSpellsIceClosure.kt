/*
 * Returns a new single-element ItemStack array on each call, holding one water rune stack built
 * with a count of 2.
 */
package com.teltavel.rsmc.plugins.builtin.spells.ancient

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary

import net.minecraft.world.item.ItemStack

internal object BuiltinAncientSpellsIceClosure : () -> Array<ItemStack> {
    override fun invoke(): Array<ItemStack> {
        return arrayOf(
            ItemLibrary.Rune.water.rune.stack(2)
        )
    }
}
