/*
 * Holds three humanoid models, each produced by the caller's generate factory when the object is
 * constructed.
 */
package com.teltavel.rsmc.item.model.armor.godwars

import com.teltavel.rsmc.client.RSMCModels

import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelPart
import net.minecraft.client.renderer.entity.EntityRendererProvider

class GodWarsArmorModels(
    context: EntityRendererProvider.Context,
    layers: RSMCModels.ModelLocationPair,
    generate: (root: ModelPart) -> HumanoidModel<*>
) {
    /**
     * generate is called once per property in declaration order, and each call is passed the outer
     * layer of layers.
     */
    val main: HumanoidModel<*> = generate(context.m_174023_(layers.outer))
    val legs: HumanoidModel<*> = generate(context.m_174023_(layers.outer))
    val gloves: HumanoidModel<*> = generate(context.m_174023_(layers.outer))
}
