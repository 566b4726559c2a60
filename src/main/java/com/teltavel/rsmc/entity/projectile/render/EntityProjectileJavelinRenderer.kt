/*
 * Supplies javelin geometry through quad calls, each taking two opposite corners, two texture
 * corners, a normal and an optional colour.
 */
package com.teltavel.rsmc.entity.projectile.render

import net.minecraft.client.renderer.entity.EntityRendererProvider

class EntityProjectileJavelinRenderer(context: EntityRendererProvider.Context) : EntityProjectileRenderer(context, "javelin", 0.075f) {
    override fun render(context: RenderContext, r: Int, g: Int, b: Int) {
        // The second quad swaps the y signs of both corners and flips the normal to +1, mirroring
        // this one at x = -13.
        context.quad(Triple(-13f, -0.5f, -0.5f), Triple(-13f, 0.5f, 0.5f), 0f to 0.03125f, 0.03125f to 0.03125f * 2f, Triple(-1, 0, 0))
        context.quad(Triple(-13f, +0.5f, -0.5f), Triple(-13f, -0.5f, 0.5f), 0f to 0.03125f, 0.03125f to 0.03125f * 2f, Triple(+1, 0, 0))
    }

    override fun render4(context: RenderContext, r: Int, g: Int, b: Int) {
        // The two quads meet at x = 8 and u = 0.65625, so the texture continues across the seam;
        // only the front one, x 8..13, is tinted.
        context.quad(Triple(-13f, -2f, 0f), Triple(+8f, +2f, 0f), 0f to 0.0f, 0.65625f to 0.09375f, Triple(0, 1, 0))
        context.quad(Triple(+8f, -2f, 0f), Triple(+13f, +2f, 0f), 0.65625f to 0f, 0.8125f to 0.09375f, Triple(0, 1, 0), Triple(r, g, b))
    }
}
