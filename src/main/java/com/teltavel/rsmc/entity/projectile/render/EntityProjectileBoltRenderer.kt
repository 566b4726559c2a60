/*
 * Supplies bolt geometry to EntityProjectileRenderer: render emits a small square cross-section at
 * x = -7, and render4 emits one flat strip along x that carries the r, g, b tint.
 */
package com.teltavel.rsmc.entity.projectile.render

import net.minecraft.client.renderer.entity.EntityRendererProvider

class EntityProjectileBoltRenderer(context: EntityRendererProvider.Context) : EntityProjectileRenderer(context, "bolt", 0.05625f) {
    override fun render(context: RenderContext, r: Int, g: Int, b: Int) {
        // Two quads share this 4 by 4 square; the second lists the corners in reverse turning
        // order with +1 instead of -1, so each side gets its own face.
        context.vertex(-7, -2, -2, 0f, 0.15625f, -1, 0, 0)
        context.vertex(-7, -2, +2, 0.15625f, 0.15625f, -1, 0, 0)
        context.vertex(-7, +2, +2, 0.15625f, 0.15625f * 2f, -1, 0, 0)
        context.vertex(-7, +2, -2, 0f, 0.15625f * 2f, -1, 0, 0)

        context.vertex(-7, +2, -2, 0f, 0.15625f, 1, 0, 0)
        context.vertex(-7, +2, +2, 0.15625f, 0.15625f, 1, 0, 0)
        context.vertex(-7, -2, +2, 0.15625f, 0.15625f * 2f, 1, 0, 0)
        context.vertex(-7, -2, -2, 0f, 0.15625f * 2f, 1, 0, 0)
    }

    override fun render4(context: RenderContext, r: Int, g: Int, b: Int) {
        // The strip spans x -8..+8 and y -2..+2 with u 0..0.5.
        context.vertex(-8, -2, 0, 0.0f, 0f, 0, 1, 0, r, g, b)
        context.vertex(+8, -2, 0, 0.5f, 0f, 0, 1, 0, r, g, b)
        context.vertex(+8, +2, 0, 0.5f, 0.15625f, 0, 1, 0, r, g, b)
        context.vertex(-8, +2, 0, 0.0f, 0.15625f, 0, 1, 0, r, g, b)
    }
}
