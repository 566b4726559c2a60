package com.teltavel.rsmc.reflect

import com.teltavel.rsmc.entity.projectile.render.EntityProjectileArrowRenderer
import com.teltavel.rsmc.entity.projectile.render.EntityProjectileBoltRenderer
import com.teltavel.rsmc.entity.projectile.render.EntityProjectileDartRenderer
import com.teltavel.rsmc.entity.projectile.render.EntityProjectileJavelinRenderer
import com.teltavel.rsmc.entity.projectile.render.EntityProjectileKnifeRenderer
import com.teltavel.rsmc.entity.projectile.render.EntityProjectileSpellRenderer
import com.teltavel.rsmc.library.entity.EntityLibrary
import net.minecraft.client.renderer.entity.EntityRenderers

object ReplaceRenderers {
    // The projectiles are drawn by RSMC's own renderers
    fun replace() {
        EntityRenderers.register(EntityLibrary.spell, ::EntityProjectileSpellRenderer)
        EntityRenderers.register(EntityLibrary.arrow, ::EntityProjectileArrowRenderer)
        EntityRenderers.register(EntityLibrary.bolt, ::EntityProjectileBoltRenderer)
        EntityRenderers.register(EntityLibrary.dart, ::EntityProjectileDartRenderer)
        EntityRenderers.register(EntityLibrary.knife, ::EntityProjectileKnifeRenderer)
        EntityRenderers.register(EntityLibrary.javelin, ::EntityProjectileJavelinRenderer)
    }
}
