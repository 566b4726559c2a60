/*
 * Unlike the object closures, this class is built with a translation key, so separate instances
 * yield separate remains items. Each item gets magic properties, a stack tint and a translatable
 * name made from fallbackKey.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemRemains
import com.teltavel.rsmc.item.burialHandler
import com.teltavel.rsmc.item.itemhandlers.burial.BoneBurialHandler
import com.teltavel.rsmc.library.item.colors.StackColor
import com.teltavel.rsmc.library.tint
import net.minecraft.network.chat.TranslatableComponent

internal class ItemLibraryRemainsClosure(val fallbackKey: String) : () -> ItemRemains {
    override fun invoke(): ItemRemains {
        val item = ItemRemains(
            Props.magic,
            TranslatableComponent(fallbackKey),
        ) tint StackColor
        // The bone burial handler is assigned as a property after the item is built, and every
        // remains item made here receives it.
        item.burialHandler = BoneBurialHandler
        return item
    }
}
