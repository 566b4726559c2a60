/*
 * Accepts a stack only when its item is ItemLibrary.tinderbox or ItemLibrary.infernoAdze.
 */
package com.teltavel.rsmc.library.item

import net.minecraft.world.item.ItemStack

internal val AbyssalBoilFilter: (ItemStack) -> Boolean = {
    it.m_41720_() == ItemLibrary.tinderbox.get() || it.m_41720_() == ItemLibrary.infernoAdze.get()
}
