/*
 * Renders an animated GeckoLib living entity through a SimpleGeoModel built from the given model,
 * animation and texture names. The entity is scaled evenly on the pose stack around the base
 * render. The render type comes from a function supplied by the caller and falls back to the
 * cutout type.
 */
package com.teltavel.rsmc.entity.mob

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.VertexConsumer
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.LivingEntity
import software.bernie.geckolib3.core.IAnimatable
import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer

class SimpleGeoLivingRenderer<T>(
    context: EntityRendererProvider.Context,
    modelName: String,
    animationName: String,
    textureName: String,
    headTracking: Boolean,
    private val scale: Float,
    private val renderType: (ResourceLocation) -> RenderType?
) : GeoEntityRenderer<T>(context, SimpleGeoModel(modelName, animationName, textureName, headTracking)) where T : LivingEntity, T : IAnimatable {
    override fun render(
        entity: T,
        entityYaw: Float,
        partialTicks: Float,
        stack: PoseStack,
        bufferIn: MultiBufferSource,
        packedLightIn: Int
    ) {
        // Push before scaling and pop after it, so the scale applies only to this entity and not
        // to what the stack draws next.
        stack.pushPose()
        stack.scale(scale, scale, scale)
        super.render(entity, entityYaw, partialTicks, stack, bufferIn, packedLightIn)
        stack.popPose()
    }

    override fun getRenderType(
        animatable: T,
        partialTicks: Float,
        stack: PoseStack,
        renderTypeBuffer: MultiBufferSource?,
        vertexBuilder: VertexConsumer?,
        packedLightIn: Int,
        textureLocation: ResourceLocation
    ): RenderType {
        // A null from the supplied function picks entityCutout for the same texture, so callers
        // need to return a type only when they want a different one.
        return renderType(textureLocation) ?: RenderType.entityCutout(textureLocation)
    }
}
