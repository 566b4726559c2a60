/*
 * Replaces a living-entity renderer's head layer and a player renderer's cape layer by reaching
 * into the renderer's private layer list through reflection, dropping each layer of the vanilla
 * type and appending the new one. The head layer draws nothing when the head slot holds an
 * EquippableItem and otherwise behaves as the vanilla one. The cape layer draws the stack in the
 * RSMC cape slot on the player model's cloak part, falling back to the vanilla cape when that
 * stack is no CapeProvider.
 */
package com.teltavel.rsmc.client

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.CapeProvider
import com.teltavel.rsmc.item.equipment.EquippableItem
import com.teltavel.rsmc.item.equipment.layer.TextureLayer
import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.math.Vector3f
import net.minecraft.client.Minecraft
import net.minecraft.client.model.EntityModel
import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.EntityModelSet
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.entity.LivingEntityRenderer
import net.minecraft.client.renderer.entity.RenderLayerParent
import net.minecraft.client.renderer.entity.layers.CapeLayer
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer
import net.minecraft.client.renderer.entity.layers.RenderLayer
import net.minecraft.client.renderer.entity.player.PlayerRenderer
import net.minecraft.client.renderer.texture.OverlayTexture
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player

/** Swaps vanilla render layers for ones that know RSMC equipment. */
object RenderLayerReplacements {
    // The layer list is the renderer's only List field
    private val layersField = LivingEntityRenderer::class.java.declaredFields.first { it.type == List::class.java }.apply { isAccessible = true }

    @Suppress("UNCHECKED_CAST")
    private fun <T : LivingEntity, M : EntityModel<T>> LivingEntityRenderer<T, M>.replace(type: Class<*>, layer: RenderLayer<T, M>) {
        // The field's raw list is cast to the renderer's layer type, so entries are trusted to
        // match T and M.
        val layers = layersField[this] as MutableList<RenderLayer<T, M>>
        // Removes every layer that is an instance of type, subclasses included; as both
        // replacement layers subclass the type they replace, a repeated call removes the earlier
        // replacement too instead of stacking them.
        layers.removeIf(type::isInstance)
        // The new layer goes to the end of the list, so it is drawn after the remaining layers
        // rather than where the removed one stood.
        layers.add(layer)
    }

    fun <T : LivingEntity, M : HumanoidModel<T>> replaceHeadLayer(renderer: LivingEntityRenderer<T, M>, models: EntityModelSet) =
        renderer.replace(CustomHeadLayer::class.java, HeadLayer(renderer, models))

    fun replaceCapeLayer(renderer: PlayerRenderer, models: EntityModelSet) =
        renderer.replace(CapeLayer::class.java, RSMCCapeLayer(renderer, models))

    /** The vanilla head layer, except for RSMC head gear, which RSMCArmorLayer draws. */
    private class HeadLayer<T : LivingEntity, M : HumanoidModel<T>>(parent: RenderLayerParent<T, M>, models: EntityModelSet) :
        CustomHeadLayer<T, M>(parent, models) {
        override fun m_6494_(poses: PoseStack, buffers: MultiBufferSource, light: Int, entity: T, limbSwing: Float, limbSwingAmount: Float, partialTicks: Float, ageInTicks: Float, netHeadYaw: Float, headPitch: Float) {
            // Only the item's type is checked, so any EquippableItem on the head skips the vanilla
            // head drawing entirely.
            if (entity.m_6844_(EquipmentSlot.HEAD).m_41720_() is EquippableItem) return
            super.m_6494_(poses, buffers, light, entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch)
        }
    }

    /** The cape in the RSMC cape slot, drawn with its texture layers; without one, the vanilla cape. */
    private class RSMCCapeLayer(parent: PlayerRenderer, models: EntityModelSet) : CapeLayer(parent) {
        /**
         * Baked from the player model layer on the first draw and reused for every later frame.
         */
        private val cloak by lazy { models.bakeLayer(ModelLayers.f_171162_).getChild("cloak") }

        override fun m_6494_(poses: PoseStack, buffers: MultiBufferSource, light: Int, player: Player, limbSwing: Float, limbSwingAmount: Float, partialTicks: Float, ageInTicks: Float, netHeadYaw: Float, headPitch: Float) {
            // The cape is read from the RSMC equipment inventory at the CAPE slot's index, not
            // from a vanilla equipment slot.
            val stack = player.rsmc.equipment.inventory.m_8020_(RSMCEquipmentSlot.CAPE.index)
            val cape = stack.m_41720_() as? CapeProvider
                ?: return super.m_6494_(poses, buffers, light, player, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch)
            // The push here and the pop at the end keep the offset and rotations from reaching
            // later layers.
            poses.m_85836_()
            // Moves the cloak 0.125 back along Z, then applies a fixed 6-degree tilt and a
            // 180-degree turn before drawing.
            poses.m_85837_(0.0, 0.0, 0.125)
            poses.m_85845_(Vector3f.f_122223_.m_122240_(6f))
            poses.m_85845_(Vector3f.f_122225_.m_122240_(180f))
            // Each callback draws the cloak once more with the given color and alpha, in a render
            // type built from that callback's texture, so several texture layers are drawn over
            // each other.
            TextureLayer.render(cape.layers, player, stack, Minecraft.m_91087_().itemColors) { r, g, b, a, texture ->
                cloak.m_104306_(poses, buffers.m_6299_(RenderType.m_110452_(texture)), light, OverlayTexture.f_118083_, r, g, b, a)
            }
            poses.m_85849_()
        }
    }
}
