/*
 * Supplies gloves-slot armor for the third-age melee set, building a new ItemUndecoratableArmor on
 * every call to invoke.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.ItemUndecoratableArmor
import com.teltavel.rsmc.item.equipment.UndecoratedEquipmentRenderer
import com.teltavel.rsmc.library.itemgroup.ItemGroups

internal object ItemLibraryThirdAgeGauntletsClosure: () -> ItemUndecoratableArmor {
    override fun invoke(): ItemUndecoratableArmor {
        // Takes the melee armor group's props with m_41487_(1) and renders the item through
        // ThirdAgeGauntletsModel under the third_age/melee_gloves name.
        return ItemUndecoratableArmor(
            ItemGroups.meleeArmor.props.m_41487_(1),
            RSMCEquipmentSlot.GLOVES,
            UndecoratedEquipmentRenderer("third_age/melee_gloves", getArmorModel = ThirdAgeGauntletsModel)
        )
    }

}
