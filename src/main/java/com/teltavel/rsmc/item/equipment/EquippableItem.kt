/*
 * Ties an item to the slot it occupies and the renderer that draws it.
 */
package com.teltavel.rsmc.item.equipment

import com.teltavel.rsmc.data.RSMCEquipmentSlot

interface EquippableItem {
    val equipmentSlot: RSMCEquipmentSlot
    val equipmentRenderer: EquipmentRenderer
}
