/*
 * Returns new fire and air rune stacks of one each on every call, which the ancient spell builder
 * then scales by the delivery's count.
 */
package com.teltavel.rsmc.plugins.builtin.spells.ancient

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary

import net.minecraft.world.item.ItemStack

internal object BuiltinAncientSpellsSmokeClosure : () -> Array<ItemStack> {
    override fun invoke(): Array<ItemStack> {
        return arrayOf(
            ItemLibrary.Rune.fire.rune.stack(1),
            ItemLibrary.Rune.air.rune.stack(1)
        )
    }
}
