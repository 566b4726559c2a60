/*
 * Supplies Verac's Barrows armour models by returning ArmorModels.Barrows.verac on each call.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.model.armor.ArmorModels
import com.teltavel.rsmc.item.model.armor.BarrowsArmorModels

object ItemLibraryBarrowsVeracClosure2: () -> BarrowsArmorModels
{
    override fun invoke(): BarrowsArmorModels
    {
        return ArmorModels.Barrows.verac
    }
}
