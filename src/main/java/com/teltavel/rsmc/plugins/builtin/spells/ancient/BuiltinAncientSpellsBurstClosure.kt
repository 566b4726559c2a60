/*
 * Supplies a rune cost as a function object: each call builds a new two-element array of item
 * stacks.
 */
package com.teltavel.rsmc.plugins.builtin.spells.ancient

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary

import net.minecraft.world.item.ItemStack

internal object BuiltinAncientSpellsBurstClosure : () -> Array<ItemStack> {
    override fun invoke(): Array<ItemStack> {
        // Four chaos runes, then two death runes, in that array order.
        return arrayOf(
            ItemLibrary.Rune.chaos.rune.stack(4),
            ItemLibrary.Rune.death.rune.stack(2)
        )
    }
}
