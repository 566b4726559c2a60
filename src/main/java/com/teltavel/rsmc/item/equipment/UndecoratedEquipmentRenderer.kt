/*
 * Renders plain equipment as one texture layer, with optional alpha, on a model from a supplied
 * factory.
 */
package com.teltavel.rsmc.item.equipment

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.equipment.layer.BasicTextureLayer
import net.minecraft.client.model.HumanoidModel
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

class UndecoratedEquipmentRenderer(
    armorTexture: String,
    enableAlpha: Boolean = false,
    private val getArmorModel: () -> HumanoidModel<*>
) : EquipmentRenderer {
    /**
     * armorTexture "leather" maps to textures/models/armor/leather.png; enableAlpha defaults to
     * false and is passed straight through.
     */
    override val layers = listOf(
        BasicTextureLayer(
            ResourceLocation("rsmc", "textures/models/armor/$armorTexture.png"),
            0xFFFFFF,
            enableAlpha
        )
    )

    /**
     * The empty call invokes the constructor lambda each time rather than recursing into this
     * override.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <A : HumanoidModel<*>> getArmorModel(
        entity: LivingEntity,
        stack: ItemStack,
        slot: RSMCEquipmentSlot
    ): A? =
        getArmorModel() as A
}
