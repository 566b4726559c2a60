/*
 * Each call builds a new plain item from the smithing properties, tinted with dark gray and the
 * ebony ore color.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.library.tint
import net.minecraft.world.item.Item

internal object ItemLibraryEbonyOreClosure : () -> Item {
    override fun invoke(): Item {
        return Item(Props.smithing).tint(Colors.gray.dark, Colors.Ore.ebony)
    }
}
