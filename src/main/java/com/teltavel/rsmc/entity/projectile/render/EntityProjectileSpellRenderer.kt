/*
 * Supplies a renderer for EntityProjectileSpell that overrides only the texture lookup.
 */
package com.teltavel.rsmc.entity.projectile.render

import com.teltavel.rsmc.entity.projectile.EntityProjectileSpell
import net.minecraft.client.renderer.entity.EntityRenderer
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation

class EntityProjectileSpellRenderer(context: EntityRendererProvider.Context) :
    EntityRenderer<EntityProjectileSpell>(context) {

    /**
     * Returns null for every entity, so this renderer names no texture of its own.
     */
    override fun m_5478_(entity: EntityProjectileSpell): ResourceLocation? = null
}
