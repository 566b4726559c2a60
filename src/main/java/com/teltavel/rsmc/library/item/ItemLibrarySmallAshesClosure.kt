/*
 * Builds an ItemRemains with the magic properties, named by the translatable key ashes.small and
 * tinted with StackColor, as a new item on each invoke.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemRemains
import com.teltavel.rsmc.library.item.colors.StackColor
import com.teltavel.rsmc.library.tint
import net.minecraft.network.chat.TranslatableComponent

internal object ItemLibrarySmallAshesClosure : () -> ItemRemains {
    override fun invoke(): ItemRemains
        = ItemRemains(
            Props.magic,
            TranslatableComponent("ashes.small")
        ).tint(StackColor)
}
