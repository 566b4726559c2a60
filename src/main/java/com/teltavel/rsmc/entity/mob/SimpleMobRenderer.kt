/*
 * Draws every mob of its type with one fixed texture, using the given model and shadow radius.
 */
package com.teltavel.rsmc.entity.mob

import net.minecraft.client.model.EntityModel
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.MobRenderer
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.Mob

open class SimpleMobRenderer<T : Mob, M : EntityModel<T>> (
        context: EntityRendererProvider.Context,
        model: M,
        size: Float,
        private val texture: ResourceLocation
) : MobRenderer<T, M>(context, model, size) {

    /**
     * The entity is ignored, so every instance shares this texture whatever its state.
     */
    override fun getTextureLocation(entity: T): ResourceLocation {
        return texture
    }

}
