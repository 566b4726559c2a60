/*
 * Builds a new basic staff using the shared barrows item properties.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemStaffBasic
import net.minecraft.world.item.Item

val ItemLibraryBarrowsAhrimClosure: () -> Item = r@{ ItemStaffBasic(ItemLibrary.barrowsProps) }
