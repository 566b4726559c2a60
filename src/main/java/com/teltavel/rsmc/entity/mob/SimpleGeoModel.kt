package com.teltavel.rsmc.entity.mob

import net.minecraft.resources.ResourceLocation
import software.bernie.geckolib3.core.IAnimatable
import software.bernie.geckolib3.core.event.predicate.AnimationEvent
import software.bernie.geckolib3.core.processor.IBone
import software.bernie.geckolib3.model.AnimatedGeoModel
import software.bernie.geckolib3.model.provider.data.EntityModelData

/**
 * Geo model whose model, animation and texture locations are built from the given names:
 * - model at geo/<modelName>.geo.json
 * - animation at animations/<animationName>.animation.json
 * - texture at textures/entity/mob/<textureName>.png
 *
 * With head tracking enabled, the "head" bone follows the entity's head pitch and yaw.
 */
class SimpleGeoModel<T : IAnimatable>(
    modelName: String,
    animationName: String,
    textureName: String,
    private val headTracking: Boolean
) : AnimatedGeoModel<T>() {

    private val model = ResourceLocation("rsmc", "geo/$modelName.geo.json")
    private val animation = ResourceLocation("rsmc", "animations/$animationName.animation.json")
    private val texture = ResourceLocation("rsmc", "textures/entity/mob/$textureName.png")

    override fun getModelLocation(entity: T) = model

    override fun getAnimationFileLocation(entity: T) = animation

    override fun getTextureLocation(entity: T): ResourceLocation = texture

    override fun setLivingAnimations(
        entity: T,
        uniqueID: Int,
        customPredicate: AnimationEvent<*>?
    ) {
        super.setLivingAnimations(entity, uniqueID, customPredicate)

        //if we don't track head rotation don't do anything
        if (!headTracking) return

        ((customPredicate as? AnimationEvent<IAnimatable>)?.run {
            (animationProcessor.getBone("head") as? IBone)?.let {
                val data = getExtraDataOfType(EntityModelData::class.java)[0] as EntityModelData
                it.setRotationX(data.headPitch * 0.017453292f)
                it.setRotationY(data.netHeadYaw * 0.017453292f)
            }
        })
    }
}
