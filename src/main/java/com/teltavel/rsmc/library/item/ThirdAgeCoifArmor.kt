/*
 * Supplies head-slot armor for the third-age ranged set, building a new ItemUndecoratableArmor on
 * every call to invoke.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.ItemUndecoratableArmor
import com.teltavel.rsmc.item.equipment.UndecoratedEquipmentRenderer
import com.teltavel.rsmc.library.itemgroup.ItemGroups

internal object ItemLibraryThirdAgeCoifClosure: () -> ItemUndecoratableArmor {
    override fun invoke(): ItemUndecoratableArmor {
        // Takes the ranged armor group's props with m_41487_(1) and renders the item through
        // ThirdAgeCoifModel under the third_age/range_main name.
        return ItemUndecoratableArmor(
            ItemGroups.rangedArmor.props.m_41487_(1),
            RSMCEquipmentSlot.HEAD,
            UndecoratedEquipmentRenderer("third_age/range_main", getArmorModel = ThirdAgeCoifModel)
        )
    }

}
