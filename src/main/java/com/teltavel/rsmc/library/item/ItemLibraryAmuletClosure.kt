/*
 * Builds the neck-slot jewelry item with the jewelry group's properties and a NeckJewelryRenderer
 * given 0xFFFFFF, then tints it with JewelryColor; what tint returns is the result.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.ItemEquippableJewelry
import com.teltavel.rsmc.item.equipment.NeckJewelryRenderer
import com.teltavel.rsmc.library.item.colors.JewelryColor
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint

internal object ItemLibraryAmuletClosure : () -> ItemEquippableJewelry {
    override fun invoke(): ItemEquippableJewelry {
        return ItemEquippableJewelry(
            ItemGroups.jewelry.props,
            RSMCEquipmentSlot.NECK,
            NeckJewelryRenderer(0xFFFFFF)
        ).tint(JewelryColor)
    }
}
