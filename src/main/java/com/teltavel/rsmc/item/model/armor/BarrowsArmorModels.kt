/*
 * Builds two armor models with one generator: the part fetched for the outer layer location
 * becomes main, and the part for the inner location becomes legs.
 */
package com.teltavel.rsmc.item.model.armor

import com.teltavel.rsmc.client.RSMCModels

import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelPart
import net.minecraft.client.renderer.entity.EntityRendererProvider

class BarrowsArmorModels(
    context: EntityRendererProvider.Context,
    layers: RSMCModels.ModelLocationPair,
    generate: (ModelPart) -> HumanoidModel<*>
) {
    val main: HumanoidModel<*>
    val legs: HumanoidModel<*>

    init {
        // Both models come from the same generate function, so they differ only in the part each
        // is given.
        var part = context.m_174023_(layers.outer)
        main = generate(part)
        part = context.m_174023_(layers.inner)
        legs = generate(part)
    }
}
