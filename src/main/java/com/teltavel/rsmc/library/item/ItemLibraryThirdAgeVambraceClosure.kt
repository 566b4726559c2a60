/*
 * Builds the gloves-slot armor item from the ranged armor group's properties, passing 1 to
 * m_41487_, with a renderer for "third_age/range_gloves".
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.ItemUndecoratableArmor
import com.teltavel.rsmc.item.equipment.UndecoratedEquipmentRenderer
import com.teltavel.rsmc.item.model.armor.ArmorModels
import com.teltavel.rsmc.library.itemgroup.ItemGroups

internal object ItemLibraryThirdAgeVambraceClosure : () -> ItemUndecoratableArmor {
    /**
     * Unlike the robe bottom, the renderer's lambda returns the existing
     * ArmorModels.Generic.gloves value rather than constructing a model of its own.
     */
    override fun invoke(): ItemUndecoratableArmor = ItemGroups.rangedArmor.props
        .m_41487_(1)
        .let { properties ->
            ItemUndecoratableArmor(
                properties,
                RSMCEquipmentSlot.GLOVES,
                // The renderer's flag is left at its default value.
                UndecoratedEquipmentRenderer(
                    "third_age/range_gloves"
                ) { ArmorModels.Generic.gloves }
            )
        }
}
