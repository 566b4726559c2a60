/*
 * Provides a base renderer for projectile entities. Its final draw method applies a chain of
 * transforms to the pose stack, including an extra step that runs only while the entity's
 * shakeTime is still ahead of partialTicks. It then builds a RenderContext from the resulting
 * matrices, buffer and light value, and calls the subclass hooks: render once and render4 four
 * times. Subclasses add only geometry, through RenderContext.vertex or quad, which fill in
 * overlay, light, normal and full alpha.
 */
package com.teltavel.rsmc.entity.projectile.render

import com.teltavel.rsmc.entity.projectile.EntityProjectile
import com.teltavel.rsmc.library.component1
import com.teltavel.rsmc.library.component2
import com.teltavel.rsmc.library.component3
import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.VertexConsumer
import com.mojang.math.Matrix3f
import com.mojang.math.Matrix4f
import com.mojang.math.Vector3f
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.entity.EntityRenderer
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.texture.OverlayTexture
import net.minecraft.resources.ResourceLocation
import net.minecraft.util.Mth

abstract class EntityProjectileRenderer(
    context: EntityRendererProvider.Context,
    textureName: String,
    private val scale: Float,
) : EntityRenderer<EntityProjectile>(context) {

    /**
     * Built once per renderer: textureName "arrow" gives
     * rsmc:textures/entity/projectiles/arrow.png, which is returned for every entity.
     */
    private val texture = ResourceLocation(
        "rsmc",
        "textures/entity/projectiles/$textureName.png",
    )

    final override fun m_5478_(entity: EntityProjectile): ResourceLocation = texture

    final override fun m_7392_(
        entity: EntityProjectile,
        yRot: Float,
        partialTicks: Float,
        poses: PoseStack,
        source: MultiBufferSource,
        lights: Int,
    ) {
        poses.m_85836_()

        poses.m_85845_(
            Vector3f.f_122225_.m_122240_(
                Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90f,
            ),
        )

        poses.m_85845_(
            Vector3f.f_122227_.m_122240_(
                Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()),
            ),
        )

        // Subtracting partialTicks lets the value fall smoothly within a tick; for example,
        // shakeTime 2 at partialTicks 0.5 gives 1.5.
        val shake = entity.shakeTime.toFloat() - partialTicks

        // When shakeTime is 0, shake is at most 0, so this extra step is skipped.
        if (shake > 0) {
            // With shake 1.5 this is -m_14031_(4.5) * 1.5; the trailing factor ties the size of
            // the step to how much shake is left.
            val shakeValue = -Mth.m_14031_(shake * 3.0f) * shake
            poses.m_85845_(Vector3f.f_122227_.m_122240_(shakeValue))
        }

        poses.m_85845_(Vector3f.f_122223_.m_122240_(45f))
        // The scale is uniform and comes from the constructor. The offset below is applied after
        // it, so the -4 is in scaled units, for example -0.2 at scale 0.05.
        poses.m_85841_(scale, scale, scale)
        poses.m_85837_(-4.0, 0.0, 0.0)

        // m_5478_ returns the texture field here, so each subclass draws from the file named in
        // its constructor.
        val buffer = source.m_6299_(RenderType.m_110452_(m_5478_(entity)))

        val last = poses.m_85850_()
        val pose = last.m_85861_()
        val normal = last.m_85864_()

        // The colour is read once and passed unchanged to every hook call in this draw.
        val color = entity.color

        val (r, g, b) = color

        // Built after all the transforms above, so the hooks emit vertices against the final pose
        // and normal matrices.
        val context = RenderContext(pose, normal, buffer, lights)

        render(context, r, g, b)

        // Four 90f steps add up to 360f, and render4 is called once after each step.
        repeat(4) {
            poses.m_85845_(Vector3f.f_122223_.m_122240_(90.0f))

            render4(context, r, g, b)
        }

        poses.m_85849_()
    }

    /**
     * Called once per draw, before the loop; r, g and b are the entity's colour channels.
     */
    abstract fun render(
        context: RenderContext,
        r: Int,
        g: Int,
        b: Int,
    )

    /**
     * Called four times per draw, each time after one more 90f step on the same axis, so one piece
     * of geometry is repeated around that axis.
     */
    abstract fun render4(
        context: RenderContext,
        r: Int,
        g: Int,
        b: Int,
    )

    /**
     * Bundles what every vertex call needs, so subclasses pass only position, UV, normal and
     * colour.
     */
    data class RenderContext(
        val pose: Matrix4f,
        val normal: Matrix3f,
        val consumer: VertexConsumer,
        val lights: Int,
    ) {

        // Alpha is fixed at 0xFF and the overlay at OverlayTexture.f_118083_; each colour channel
        // defaults to 0xFF.
        fun vertex(
            x: Float,
            y: Float,
            z: Float,
            u: Float,
            v: Float,
            xNorm: Int,
            yNorm: Int,
            zNorm: Int,
            r: Int = 0xFF,
            g: Int = 0xFF,
            b: Int = 0xFF,
        ) {
            // Normal components are handed over in x, z, y order
            consumer.m_85982_(pose, x, y, z)
                .m_6122_(r, g, b, 0xFF)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(lights)
                .m_85977_(normal, xNorm.toFloat(), zNorm.toFloat(), yNorm.toFloat())
                .m_5752_()
        }

        // Overload for integer positions; it converts them to Float and delegates with the same
        // parameter order.
        fun vertex(
            x: Int,
            y: Int,
            z: Int,
            u: Float,
            v: Float,
            xNorm: Int,
            yNorm: Int,
            zNorm: Int,
            r: Int = 0xFF,
            g: Int = 0xFF,
            b: Int = 0xFF,
        ) = vertex(x.toFloat(), y.toFloat(), z.toFloat(), u, v, xNorm, yNorm, zNorm, r, g, b)

        // Emits four vertices from two corners: y picks the row while x and z move together. For
        // example, xyz1 (0,0,-2) and xyz2 (0,5,2) give (0,0,-2), (0,0,2), (0,5,2), (0,5,-2), with
        // u following x/z and v following y. All four share one normal and one colour.
        fun quad(
            xyz1: Triple<Float, Float, Float>,
            xyz2: Triple<Float, Float, Float>,
            uv1: Pair<Float, Float>,
            uv2: Pair<Float, Float>,
            normal: Triple<Int, Int, Int>,
            color: Triple<Int, Int, Int> = Triple(0xFF, 0xFF, 0xFF),
        ) {
            val (x1, y1, z1) = xyz1
            val (x2, y2, z2) = xyz2

            val (u1, v1) = uv1
            val (u2, v2) = uv2
            val (xNorm, yNorm, zNorm) = normal
            val (r, g, b) = color

            vertex(x1, y1, z1, u1, v1, xNorm, yNorm, zNorm, r, g, b)
            vertex(x2, y1, z2, u2, v1, xNorm, yNorm, zNorm, r, g, b)
            vertex(x2, y2, z2, u2, v2, xNorm, yNorm, zNorm, r, g, b)
            vertex(x1, y2, z1, u1, v2, xNorm, yNorm, zNorm, r, g, b)
        }
    }
}
