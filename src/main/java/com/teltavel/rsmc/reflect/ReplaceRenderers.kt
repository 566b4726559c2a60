/*
 * Registers client entity renderers. Six projectile entity types get RSMC's own renderer classes
 * by constructor reference. Each Barrows brother entity type gets an anonymous
 * HumanoidMobRenderer, built from a HumanoidModel of the f_171162_ layer.
 */
package com.teltavel.rsmc.reflect

import com.teltavel.rsmc.entity.mob.barrows.EntityWight
import com.teltavel.rsmc.entity.projectile.render.EntityProjectileArrowRenderer
import com.teltavel.rsmc.entity.projectile.render.EntityProjectileBoltRenderer
import com.teltavel.rsmc.entity.projectile.render.EntityProjectileDartRenderer
import com.teltavel.rsmc.entity.projectile.render.EntityProjectileJavelinRenderer
import com.teltavel.rsmc.entity.projectile.render.EntityProjectileKnifeRenderer
import com.teltavel.rsmc.entity.projectile.render.EntityProjectileSpellRenderer
import com.teltavel.rsmc.library.entity.EntityLibrary
import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.entity.EntityRenderers
import net.minecraft.client.renderer.entity.HumanoidMobRenderer
import net.minecraft.resources.ResourceLocation

object ReplaceRenderers {
    // The projectiles are drawn by RSMC's own renderers
    fun replace() {
        EntityRenderers.register(EntityLibrary.spell, ::EntityProjectileSpellRenderer)
        EntityRenderers.register(EntityLibrary.arrow, ::EntityProjectileArrowRenderer)
        EntityRenderers.register(EntityLibrary.bolt, ::EntityProjectileBoltRenderer)
        EntityRenderers.register(EntityLibrary.dart, ::EntityProjectileDartRenderer)
        EntityRenderers.register(EntityLibrary.knife, ::EntityProjectileKnifeRenderer)
        EntityRenderers.register(EntityLibrary.javelin, ::EntityProjectileJavelinRenderer)
        // The Barrows brothers are humanoids, their worn gear drawn by the layer RSMCModels.addLayers gives them
        for (brother in EntityLibrary.barrows) EntityRenderers.register<EntityWight>(brother.get()) {
            // A new renderer object is made each time the factory lambda runs, with 0.5f passed as
            // the renderer's third argument.
            object : HumanoidMobRenderer<EntityWight, HumanoidModel<EntityWight>>(it, HumanoidModel(it.m_174023_(ModelLayers.f_171162_)), 0.5f) {
                /**
                 * Every brother is drawn with this same texture path, whatever the entity.
                 */
                override fun m_5478_(entity: EntityWight) = ResourceLocation("textures/entity/steve.png")
            }
        }
    }
}
