/*
 * Each invoke builds a new hand-slot jewelry item from the jewelry group's properties and a
 * renderer given the string "bracelet".
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.ItemEquippableJewelry
import com.teltavel.rsmc.item.equipment.HandJewelryRenderer
import com.teltavel.rsmc.library.item.colors.JewelryColor
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint

object ItemLibraryBraceletClosure : () -> ItemEquippableJewelry {
    /**
     * The item is built first, then tinted with JewelryColor, and invoke returns the result of
     * tint.
     */
    override fun invoke() =
        ItemEquippableJewelry(
            ItemGroups.jewelry.props,
            RSMCEquipmentSlot.HAND,
            HandJewelryRenderer("bracelet")
        ).tint(JewelryColor)
}
