/*
 * A client-only particle that draws a signed number as floating text at its spawn point instead of
 * a textured quad: red for negative, green for positive and blue for zero. The Factory builds it
 * from a ParticleSplatOption, whose amount becomes both the text and the colour choice. Each
 * frame, render interpolates the position, turns the text toward the camera and draws it with the
 * game font. Tick keeps the previous position equal to the current one and removes the particle
 * once its lifetime has passed.
 */
package com.teltavel.rsmc.particle

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.library.component1
import com.teltavel.rsmc.library.component2
import com.teltavel.rsmc.library.component3
import com.teltavel.rsmc.world.component1
import com.teltavel.rsmc.world.component2
import com.teltavel.rsmc.world.component3
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.VertexConsumer
import com.mojang.math.Vector3f
import net.minecraft.client.Camera
import net.minecraft.client.Minecraft
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.particle.Particle
import net.minecraft.client.particle.ParticleProvider
import net.minecraft.client.particle.ParticleRenderType
import net.minecraft.client.particle.TextureSheetParticle
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.util.Mth
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

@OnlyIn(Dist.CLIENT)
class ParticleSplat private constructor(
    world: ClientLevel,
    x: Double,
    y: Double,
    z: Double,
    dx: Double,
    dy: Double,
    dz: Double,
    val amount: Int
) : TextureSheetParticle(world, x, y, z, dx, dy, dz) {

    private val color: Int

    init {
        gravity = 0.0f
        setSize(3.0f, 3.0f)
        lifetime = 12

        color = when {
            amount < 0 -> Colors.red.base
            amount > 0 -> Colors.green.base
            else -> Colors.blue.base
        }

        val (r, g, b) = color
        // The colour's three components are scaled from 0–255 to the 0–1 range that setColor
        // takes.
        setColor(r / 255F, g / 255F, b / 255F)
    }

    override fun render(consumer: VertexConsumer, camera: Camera, partialTicks: Float) {
        // Blends the previous and current position by the frame fraction. Tick sets xo to x, so
        // both are equal and the text stays put.
        val posX = Mth.lerp(partialTicks.toDouble(), xo, x)
        val posY = Mth.lerp(partialTicks.toDouble(), yo, y)
        val posZ = Mth.lerp(partialTicks.toDouble(), zo, z)

        // A fresh pose stack starts from the identity, so the translation below places the text
        // relative to the camera.
        PoseStack().run {
            val (camX, camY, camZ) = camera.position

            pushPose()

            translate(posX - camX, posY - camY, posZ - camZ)
            // Rotating by the camera's yaw and pitch keeps the text facing the viewer.
            mulPose(Vector3f.YP.rotationDegrees(-camera.yRot))
            mulPose(Vector3f.XP.rotationDegrees(camera.xRot))

            val scale = -0.05f
            scale(scale, scale, scale)

            RenderSystem.setShader(GameRenderer::getPositionColorShader)
            RenderSystem.enableDepthTest()
            RenderSystem.enableBlend()
            RenderSystem.blendFuncSeparate(770, 771, 1, 0)

            val font = Minecraft.getInstance().font
            val width = font.width(amount.toString())

            // Starting at minus half the width centres the text; text 12 pixels wide starts at x =
            // -6.
            font.draw(this, amount.toString(), -width/2f, 0f, color)

            RenderSystem.disableBlend()
            popPose()
        }
    }

    override fun tick() {
        xo = x
        yo = y
        zo = z

        if (age++ >= lifetime) remove()

        oRoll = roll
        roll += (Math.PI * 0.4).toFloat()

        if (onGround) {
            oRoll = 0.0f
            roll = 0.0f
        }
    }

    override fun getRenderType(): ParticleRenderType {
        // CUSTOM lets render set up its own shader and blending instead of the texture-sheet
        // setup.
        return ParticleRenderType.CUSTOM
    }

    @OnlyIn(Dist.CLIENT)
    object Factory : ParticleProvider<ParticleSplatOption> {
        override fun createParticle(
            type: ParticleSplatOption,
            level: ClientLevel,
            x: Double,
            y: Double,
            z: Double,
            xSpeed: Double,
            ySpeed: Double,
            zSpeed: Double
        ): Particle {
            return ParticleSplat(level, x, y, z, xSpeed, ySpeed, zSpeed, type.amount)
        }
    }

}
