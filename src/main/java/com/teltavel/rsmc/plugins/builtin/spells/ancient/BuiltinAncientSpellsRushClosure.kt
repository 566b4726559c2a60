/*
 * Supplies a rune cost as a function object: each call builds a new two-element array of item
 * stacks.
 */
package com.teltavel.rsmc.plugins.builtin.spells.ancient

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary

import net.minecraft.world.item.ItemStack

internal object BuiltinAncientSpellsRushClosure : () -> Array<ItemStack> {
    override fun invoke(): Array<ItemStack> {
        // Two chaos runes and two death runes, half the chaos count of the burst closure.
        return arrayOf(
            ItemLibrary.Rune.chaos.rune.stack(2),
            ItemLibrary.Rune.death.rune.stack(2)
        )
    }
}
