/*
 * Yields the ahrim barrows armor models each time it is invoked.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.model.armor.ArmorModels
import com.teltavel.rsmc.item.model.armor.BarrowsArmorModels

val ItemLibraryBarrowsAhrimClosure2: () -> BarrowsArmorModels = r@{ ArmorModels.Barrows.ahrim }
