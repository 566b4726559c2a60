/*
 * Builds an undecoratable armor piece for the given slot in the magic armor group, rendered by an
 * UndecoratedEquipmentRenderer from the render string, true and the model supplier.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.ItemUndecoratableArmor
import com.teltavel.rsmc.item.equipment.UndecoratedEquipmentRenderer
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import net.minecraft.client.model.HumanoidModel

internal class ItemLibraryGhostlyEquipmentClosure(
    private val slot: RSMCEquipmentSlot,
    private val render: String,
    private val armor: () -> HumanoidModel<*>
) : () -> ItemUndecoratableArmor {
    /**
     * The armor model supplier is handed on uncalled, so no model is created here.
     */
    override fun invoke(): ItemUndecoratableArmor {
        return ItemUndecoratableArmor(
            ItemGroups.magicArmor.props.m_41487_(1),
            slot,
            UndecoratedEquipmentRenderer(render, true, armor)
        )
    }
}
