/*
 * Supplies Torag's Barrows armor models by returning the torag entry of ArmorModels.Barrows
 * whenever it is invoked.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.model.armor.ArmorModels
import com.teltavel.rsmc.item.model.armor.BarrowsArmorModels

internal val ItemLibraryBarrowsToragClosure2: () -> BarrowsArmorModels = { ArmorModels.Barrows.torag }
