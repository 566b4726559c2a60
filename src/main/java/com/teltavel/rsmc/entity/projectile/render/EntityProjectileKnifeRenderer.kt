/*
 * Supplies knife geometry to EntityProjectileRenderer: a 2 by 2 cross-section at x = -13 drawn
 * from both sides, and a flat strip in the z = 0 plane split into an untinted back part and a
 * tinted front part.
 */
package com.teltavel.rsmc.entity.projectile.render

import net.minecraft.client.renderer.entity.EntityRendererProvider

class EntityProjectileKnifeRenderer(context: EntityRendererProvider.Context) : EntityProjectileRenderer(context, "knife", 0.03125f) {

    override fun render(context: RenderContext, r: Int, g: Int, b: Int) {
        // The v range runs from 0.15625 to 0.25 (0.15625 + 0.09375); the second quad repeats the
        // corners in reverse order with +1.
        context.vertex(-13, -1, -1, 0f, 0.15625f, -1, 0, 0)
        context.vertex(-13, -1, +1, 0.09375f, 0.15625f, -1, 0, 0)
        context.vertex(-13, +1, +1, 0.09375f, 0.09375f + 0.15625f, -1, 0, 0)
        context.vertex(-13, +1, -1, 0f, 0.09375f + 0.15625f, -1, 0, 0)

        context.vertex(-13, +1, -1, 0f, 0.15625f, 1, 0, 0)
        context.vertex(-13, +1, +1, 0.09375f, 0.15625f, 1, 0, 0)
        context.vertex(-13, -1, +1, 0.09375f, 0.09375f + 0.15625f, 1, 0, 0)
        context.vertex(-13, -1, -1, 0f, 0.09375f + 0.15625f, 1, 0, 0)
    }

    override fun render4(context: RenderContext, r: Int, g: Int, b: Int) {
        // The untinted part spans x -13..-2 with u 0..0.34375.
        context.vertex(-13, -2, 0, 0.0f, 0f, 0, 1, 0)
        context.vertex(-2, -2, 0, 0.34375f, 0f, 0, 1, 0)
        context.vertex(-2, +2, 0, 0.34375f, 0.15625f, 0, 1, 0)
        context.vertex(-13, +2, 0, 0.0f, 0.15625f, 0, 1, 0)

        // It starts at the same x = -2 and u = 0.34375 where the untinted part ends, so the two
        // join with no gap; from there it runs to x = 13 and u = 0.8125.
        context.vertex(-2, -2, 0, 0.34375f, 0f, 0, 1, 0, r, g, b)
        context.vertex(+13, -2, 0, 0.8125f, 0f, 0, 1, 0, r, g, b)
        context.vertex(+13, +2, 0, 0.8125f, 0.15625f, 0, 1, 0, r, g, b)
        context.vertex(-2, +2, 0, 0.34375f, 0.15625f, 0, 1, 0, r, g, b)
    }
}
