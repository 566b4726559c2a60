/*
 * Returns the Zamorak god wars armor models held by ArmorModels each time it is invoked.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.model.armor.ArmorModels
import com.teltavel.rsmc.item.model.armor.godwars.GodWarsArmorModels

internal object ItemLibraryGodZamorakClosure: () -> GodWarsArmorModels {

    override fun invoke(): GodWarsArmorModels {
        return ArmorModels.GodWars.zamorak
    }
}
