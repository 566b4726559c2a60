/*
 * Layer 1 takes the tablet colour of the spell stored on the stack. No spell, or any other layer,
 * gives white.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.item.ItemSpellTablet
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import net.minecraft.world.item.ItemStack

object SpellTabletColor : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int) = if (layer == 1) ItemSpellTablet.getSpell(stack)?.getTabletColor() ?: 0xFFFFFF else 0xFFFFFF
}
