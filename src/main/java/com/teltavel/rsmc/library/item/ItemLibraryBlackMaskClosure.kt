/*
 * Supplies the black mask as a head-slot ItemUndecoratableArmor from the magic props, limited to
 * one per stack. Its renderer takes the "black_mask" name, the false flag, and a lambda that reads
 * the generic head model only when called.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.ItemUndecoratableArmor
import com.teltavel.rsmc.item.equipment.UndecoratedEquipmentRenderer
import com.teltavel.rsmc.item.model.armor.ArmorModels

internal object ItemLibraryBlackMaskClosure : () -> ItemUndecoratableArmor {
    override fun invoke(): ItemUndecoratableArmor {
        return ItemUndecoratableArmor(
            Props.magic.stacksTo(1),
            RSMCEquipmentSlot.HEAD,
            UndecoratedEquipmentRenderer(
                "black_mask",
                false
            ) { ArmorModels.Generic.head }
        )
    }
}
