/*
 * Client-side render layer that draws RSMC equipment over a humanoid entity model. For each slot
 * it finds the item stack and keeps it only if the item is an EquippableItem declared for that
 * same slot. It then asks the item's renderer for a model, runs it through the parent model and
 * slot visibility, and draws it once per texture layer with that layer's colour. All work happens
 * during the layer's render call, and nothing is stored between frames.
 */
package com.teltavel.rsmc.client

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.equipment.EquippableItem
import com.teltavel.rsmc.item.equipment.layer.TextureLayer
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.entity.ItemRenderer
import net.minecraft.client.renderer.entity.RenderLayerParent
import net.minecraft.client.renderer.entity.layers.RenderLayer
import net.minecraft.client.renderer.texture.OverlayTexture
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

@OnlyIn(Dist.CLIENT)
class RSMCArmorLayer<T : LivingEntity, M : HumanoidModel<T>>(parent: RenderLayerParent<T, M>) :
    RenderLayer<T, M>(parent) {

    override fun m_6494_(
        poses: PoseStack,
        source: MultiBufferSource,
        lightCoords: Int,
        entity: T,
        limbSwing: Float,
        limbSwingAmount: Float,
        partialTicks: Float,
        ageInTicks: Float,
        netHeadYaw: Float,
        headPitch: Float
    ) {
        // Slots are drawn in this fixed order. HAND and NECK pass skipGlint, so those two never
        // get glint whatever the stack reports.
        renderArmorLayer(poses, source, lightCoords, entity, RSMCEquipmentSlot.CHEST)
        renderArmorLayer(poses, source, lightCoords, entity, RSMCEquipmentSlot.LEGS)
        renderArmorLayer(poses, source, lightCoords, entity, RSMCEquipmentSlot.FEET)
        renderArmorLayer(poses, source, lightCoords, entity, RSMCEquipmentSlot.HEAD)
        renderArmorLayer(poses, source, lightCoords, entity, RSMCEquipmentSlot.GLOVES)
        renderArmorLayer(poses, source, lightCoords, entity, RSMCEquipmentSlot.HAND, skipGlint = true)
        renderArmorLayer(poses, source, lightCoords, entity, RSMCEquipmentSlot.NECK, skipGlint = true)
    }

    private fun renderArmorLayer(
        poses: PoseStack,
        source: MultiBufferSource,
        lightCoords: Int,
        entity: T,
        slot: RSMCEquipmentSlot,
        skipGlint: Boolean = false
    ) {
        tryRenderRSMC(poses, source, lightCoords, entity, slot, skipGlint)
    }

    private fun tryRenderRSMC(
        poses: PoseStack,
        source: MultiBufferSource,
        lightCoords: Int,
        entity: T,
        slot: RSMCEquipmentSlot,
        skipGlint: Boolean = false
    ) {
        // Vanilla slots come from the entity itself, the rest from the RSMC equipment inventory
        val stack = slot.parent?.let { entity.m_6844_(it) } ?: entity.rsmc.equipment.inventory.m_8020_(slot.index)

        // Empty stacks and items that are not EquippableItem end here without drawing.
        val equippable = stack.m_41720_() as? EquippableItem ?: return

        // An item declared for another slot is skipped. For example, a CHEST item sitting in the
        // GLOVES inventory index draws nothing for GLOVES.
        if (equippable.equipmentSlot != slot)
            return

        val armorRenderer = equippable.equipmentRenderer
        // If the item renderer returns no model, this slot draws nothing.
        val model = getAndPrepareModel(slot) { armorRenderer.getArmorModel(entity, stack, slot) } ?: return
        val layers = armorRenderer.layers
        val itemColors = Minecraft.m_91087_().itemColors

        // Glint needs both conditions. HAND with a stack that reports glint still gets false
        // because skipGlint is true.
        val glint = !skipGlint && stack.m_41790_()
        // Each callback from TextureLayer draws the same prepared model again, using that layer's
        // RGBA and texture.
        TextureLayer.render(layers, entity, stack, itemColors) { r, g, b, a, texture ->
            renderModel(
                poses,
                source,
                lightCoords,
                glint,
                model,
                r, g, b, a,
                texture
            )
        }
    }

    private fun getAndPrepareModel(slot: RSMCEquipmentSlot, getModel: () -> M?): M? {
        // A null model returns early, before the parent model or the visibility step touches
        // anything.
        val model = getModel() ?: return null
        m_117386_().m_102872_(model)
        setPartVisibility(model, slot)
        return model
    }

    private fun setPartVisibility(model: M, slot: RSMCEquipmentSlot) {
        model.m_8009_(false)
        // When the slot has a showModel function, it runs on the model after the call above. Slots
        // without one leave the model as that call left it.
        slot.showModel?.invoke(model) ?: return
    }

    private fun renderModel(
        poses: PoseStack,
        source: MultiBufferSource,
        lightCoords: Int,
        glint: Boolean,
        model: M,
        r: Float, g: Float, b: Float, a: Float,
        texture: ResourceLocation
    ) {
        // A new vertex consumer is fetched for each texture, so every layer gets its own render
        // type and the glint flag.
        val consumer = ItemRenderer.m_115184_(
            source,
            RenderType.m_110473_(texture),
            false,
            glint
        )

        // The colour passed here is the layer colour unchanged, and the light value is the one
        // given to this layer.
        model.m_7695_(
            poses,
            consumer,
            lightCoords,
            OverlayTexture.f_118083_,
            r, g, b, a
        )
    }
}
