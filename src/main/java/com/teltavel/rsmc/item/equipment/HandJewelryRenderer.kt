/*
 * Renders hand jewelry as metal and gem layers named after the type string, drawn on the generic
 * jewelry model.
 */
package com.teltavel.rsmc.item.equipment

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.equipment.layer.IndexedColorLayer
import com.teltavel.rsmc.item.model.armor.ArmorModels
import net.minecraft.client.model.HumanoidModel
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

class HandJewelryRenderer(type: String): EquipmentRenderer {
    /**
     * Metal uses index 1 and gem index 2; type "ring" gives jewelry/ring_metal.png and
     * jewelry/ring_gem.png.
     */
    override val layers = listOf(
        IndexedColorLayer(
            ResourceLocation("rsmc", "textures/models/armor/jewelry/${type}_metal.png"),
            1
        ),
        IndexedColorLayer(
            ResourceLocation("rsmc", "textures/models/armor/jewelry/${type}_gem.png"),
            2
        )
    )

    /**
     * Entity, stack and slot are ignored; every call returns ArmorModels.Generic.jewelry.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <A : HumanoidModel<*>> getArmorModel(
        entity: LivingEntity,
        stack: ItemStack,
        slot: RSMCEquipmentSlot
    ): A? =
        ArmorModels.Generic.jewelry as A
}
