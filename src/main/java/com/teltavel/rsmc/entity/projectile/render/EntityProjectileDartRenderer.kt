/*
 * Supplies dart geometry to EntityProjectileRenderer: render emits a square cross-section at x =
 * -4, and render4 emits two flat quads in the z = 0 plane, an untinted one at the back and a
 * thinner tinted one reaching forward.
 */
package com.teltavel.rsmc.entity.projectile.render

import net.minecraft.client.renderer.entity.EntityRendererProvider

class EntityProjectileDartRenderer(context: EntityRendererProvider.Context) : EntityProjectileRenderer(context, "dart", 0.03125f) {
    override fun render(context: RenderContext, r: Int, g: Int, b: Int) {
        // As in the other projectiles, the same square is emitted twice with reversed corner order
        // and opposite sign, so both sides have a face.
        context.vertex(-4, -2, -2, 0f, 0.15625f, -1, 0, 0)
        context.vertex(-4, -2, +2, 0.15625f, 0.15625f, -1, 0, 0)
        context.vertex(-4, +2, +2, 0.15625f, 0.15625f * 2f, -1, 0, 0)
        context.vertex(-4, +2, -2, 0f, 0.15625f * 2f, -1, 0, 0)

        context.vertex(-4, +2, -2, 0f, 0.15625f, 1, 0, 0)
        context.vertex(-4, +2, +2, 0.15625f, 0.15625f, 1, 0, 0)
        context.vertex(-4, -2, +2, 0.15625f, 0.15625f * 2f, 1, 0, 0)
        context.vertex(-4, -2, -2, 0f, 0.15625f * 2f, 1, 0, 0)
    }

    override fun render4(context: RenderContext, r: Int, g: Int, b: Int) {
        // This quad covers x -5..-1 and takes no colour arguments.
        context.vertex(-5, -2, 0, 0.0f, 0f, 0, 1, 0)
        context.vertex(-1, -2, 0, 0.40625f, 0f, 0, 1, 0)
        context.vertex(-1, +2, 0, 0.40625f, 0.15625f, 0, 1, 0)
        context.vertex(-5, +2, 0, 0.0f, 0.15625f, 0, 1, 0)

        // The tinted quad is 1 unit tall (y -0.5..+0.5) and overlaps the first over x -3..-1, with
        // v only 0..0.03125.
        context.vertex(-3f, -0.5f, 0f, 0.125f, 0f, 0, 1, 0, r, g, b)
        context.vertex(+5f, -0.5f, 0f, 0.375f, 0f, 0, 1, 0, r, g, b)
        context.vertex(+5f, +0.5f, 0f, 0.375f, 0.03125f, 0, 1, 0, r, g, b)
        context.vertex(-3f, +0.5f, 0f, 0.125f, 0.03125f, 0, 1, 0, r, g, b)
    }
}
