/*
 * Supplies a plain Item built from Props.crafting.
 */
package com.teltavel.rsmc.library.item

import net.minecraft.world.item.Item

internal object ItemLibraryMoltenGlassClosure : () -> Item {
    override fun invoke(): Item {
        return Item(Props.crafting)
    }
}
