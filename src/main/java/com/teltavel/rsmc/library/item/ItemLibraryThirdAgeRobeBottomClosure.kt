/*
 * Builds the leg-slot armor item from the magic armor group's properties, passing 1 to m_41487_,
 * with a renderer for "third_age/magic_legs".
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.ItemUndecoratableArmor
import com.teltavel.rsmc.item.equipment.UndecoratedEquipmentRenderer
import com.teltavel.rsmc.library.itemgroup.ItemGroups

internal object ItemLibraryThirdAgeRobeBottomClosure : () -> ItemUndecoratableArmor {
    /**
     * Each call builds a new item; the renderer's lambda creates an
     * ItemLibraryThirdAgeRobeBottomClosure1x1 only when it is invoked.
     */
    override fun invoke(): ItemUndecoratableArmor = ItemGroups.magicArmor.props
        .m_41487_(1)
        .let { properties ->
            ItemUndecoratableArmor(
                properties,
                RSMCEquipmentSlot.LEGS,
                // The renderer's flag is left at its default value.
                UndecoratedEquipmentRenderer(
                    "third_age/magic_legs"
                ) { ItemLibraryThirdAgeRobeBottomClosure1x1() }
            )
        }
}
