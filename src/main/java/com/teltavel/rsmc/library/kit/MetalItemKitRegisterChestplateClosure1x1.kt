/*
 * A stateless singleton that picks the platebody renderer out of whatever renderer set it is
 * given.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.equipment.EquipmentRenderer
import com.teltavel.rsmc.item.model.armor.EquipmentRendererSet

internal object MetalItemKitRegisterChestplateClosure1x1 : (EquipmentRendererSet) -> EquipmentRenderer {
    override fun invoke(receiver: EquipmentRendererSet): EquipmentRenderer {
        return receiver.platebody
    }
}
