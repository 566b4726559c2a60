/*
 * Supplies GeckoLib with fixed model, texture and animation locations.
 */
package com.teltavel.rsmc.item.animated

import net.minecraft.resources.ResourceLocation

import software.bernie.geckolib3.core.IAnimatable
import software.bernie.geckolib3.model.AnimatedGeoModel

class SimpleAnimatedGeoItemModel<T : IAnimatable>(
    private val model: ResourceLocation,
    private val texture: ResourceLocation,
    private val animation: ResourceLocation
) : AnimatedGeoModel<T>() {
    /**
     * The animatable argument is ignored here and in the two methods below, so every item drawn
     * through one model shares the same three files.
     */
    override fun getModelLocation(item: T): ResourceLocation {
        return this.model
    }

    override fun getTextureLocation(item: T): ResourceLocation {
        return this.texture
    }

    override fun getAnimationFileLocation(animatable: T): ResourceLocation {
        return this.animation
    }
}
