/*
 * Ties GeoItemRenderer's item type to an AnimatedGeoModel of that same type, so the model and the
 * rendered item must agree; it adds no behaviour of its own.
 */
package com.teltavel.rsmc.item.animated

import net.minecraft.world.item.Item

import software.bernie.geckolib3.core.IAnimatable
import software.bernie.geckolib3.model.AnimatedGeoModel
import software.bernie.geckolib3.renderers.geo.GeoItemRenderer

class SimpleGeoItemRenderer<T: Item, M : AnimatedGeoModel<T>>(model: M) : GeoItemRenderer<T>(model)
    where T : IAnimatable
