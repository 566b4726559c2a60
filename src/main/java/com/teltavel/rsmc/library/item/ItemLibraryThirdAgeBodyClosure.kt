/*
 * Builds a chest-slot armour item limited to stacks of one in the ranged armour group, rendered by
 * UndecoratedEquipmentRenderer with the third_age/range_main key and the generic body model.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.ItemUndecoratableArmor
import com.teltavel.rsmc.item.equipment.UndecoratedEquipmentRenderer
import com.teltavel.rsmc.item.model.armor.ArmorModels
import com.teltavel.rsmc.library.itemgroup.ItemGroups

internal object ItemLibraryThirdAgeBodyClosure : () -> ItemUndecoratableArmor {
    override fun invoke(): ItemUndecoratableArmor
        = ItemUndecoratableArmor(
            ItemGroups.rangedArmor.props.stacksTo(1),
            RSMCEquipmentSlot.CHEST,
            UndecoratedEquipmentRenderer("third_age/range_main") { ArmorModels.Generic.body }
        )
}
