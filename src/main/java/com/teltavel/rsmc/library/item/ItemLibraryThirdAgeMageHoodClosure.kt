/*
 * Supplies head-slot armor for the third-age magic set, building a new ItemUndecoratableArmor on
 * every call to invoke.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.ItemUndecoratableArmor
import com.teltavel.rsmc.item.equipment.UndecoratedEquipmentRenderer
import com.teltavel.rsmc.library.itemgroup.ItemGroups

internal object ItemLibraryThirdAgeMageHoodClosure: () -> ItemUndecoratableArmor {
    override fun invoke(): ItemUndecoratableArmor {
        // Takes the magic armor group's props with m_41487_(1) and renders the item through
        // ThirdAgeMageHoodModel under the third_age/magic_main name.
        return ItemUndecoratableArmor(
            ItemGroups.magicArmor.props.m_41487_(1),
            RSMCEquipmentSlot.HEAD,
            UndecoratedEquipmentRenderer("third_age/magic_main", getArmorModel = ThirdAgeMageHoodModel)
        )
    }

}
