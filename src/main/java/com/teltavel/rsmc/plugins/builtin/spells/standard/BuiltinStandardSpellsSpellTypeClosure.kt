/*
 * Returns a fresh one-element array on each call, holding the stack of the rune from the kit given
 * at construction.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.kit.RuneItemKit
import net.minecraft.world.item.ItemStack

internal class BuiltinStandardSpellsSpellTypeClosure(private val kit: RuneItemKit) : () -> Array<ItemStack> {
    override fun invoke(): Array<ItemStack> = arrayOf(kit.rune.stack)
}
