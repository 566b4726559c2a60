/*
 * Builds an ItemSpellTablet with the magic properties, tinted with SpellTabletColor, as a new item
 * on each invoke.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemSpellTablet
import com.teltavel.rsmc.library.item.colors.SpellTabletColor
import com.teltavel.rsmc.library.tint

internal object ItemLibrarySpellTabletClosure : () -> ItemSpellTablet {
    override fun invoke(): ItemSpellTablet
        = ItemSpellTablet(Props.magic).tint(SpellTabletColor)
}
