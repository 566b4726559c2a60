/*
 * Contract for drawing an equipped item: the texture layers to paint and the humanoid model,
 * chosen per entity, stack and slot.
 */
package com.teltavel.rsmc.item.equipment

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.equipment.layer.TextureLayer
import net.minecraft.client.model.HumanoidModel
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

interface EquipmentRenderer {
    val layers: List<TextureLayer>
    /**
     * The caller fixes A, so a returned model must be cast to it; null is allowed.
     */
    fun <A : HumanoidModel<*>> getArmorModel(
        entity: LivingEntity,
        stack: ItemStack,
        slot: RSMCEquipmentSlot
    ): A?
}
