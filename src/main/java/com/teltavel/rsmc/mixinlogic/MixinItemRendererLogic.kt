/*
 * Draws three overlays on an item slot: a bar, a count label and a translucent shade. Each overlay
 * is drawn only when its own check passes, and none are drawn when the stack reports m_41619_. A
 * supplied count string is drawn with font.m_92811_; otherwise the stack's count is drawn at half
 * scale and centred, using the text and color from getTextAndColor. The bar and the shade both go
 * through fillRect, which builds and uploads one QUADS batch per rectangle.
 */
@file:JvmName("MixinItemRendererLogic")

package com.teltavel.rsmc.mixinlogic

import com.teltavel.rsmc.screen.getTextAndColor
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.teltavel.rsmc.util.Scaling
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.BufferBuilder
import com.mojang.blaze3d.vertex.BufferUploader
import com.mojang.blaze3d.vertex.DefaultVertexFormat
import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.Tesselator
import com.mojang.blaze3d.vertex.VertexFormat
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Font
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.network.chat.TextComponent
import net.minecraft.util.Mth
import net.minecraft.world.item.ItemStack

fun renderGuiItemDecorations(
    font: Font,
    stack: ItemStack,
    x: Int,
    y: Int,
    countString: String?,
    blitOffset: Float
) {
    if (stack.m_41619_()) return
    drawBar(x, y, stack)
    drawCount(font, x, y, stack, countString, blitOffset)
    drawCooldown(x, y, stack)
}

private fun drawCount(
    font: Font,
    x: Int,
    y: Int,
    stack: ItemStack,
    countString: String?,
    blitOffset: Float
) {
    // A supplied countString wins, even when the stack count is 1 or less.
    if (countString != null) {
        drawCountVanilla(font, x, y, countString, blitOffset)
        return
    }
    // Without a supplied string, counts of 0 or 1 get no label.
    if (stack.m_41613_() <= 1) return

    val (count, color) = stack.m_41613_().getTextAndColor()

    val poseStack = PoseStack()
    // Text sits at z blitOffset + 200; for example, a blitOffset of 0 gives z 200.
    poseStack.m_85837_(0.0, 0.0, (blitOffset + 200.0).toDouble())
    // Centred on x + 9, y + 12 at half scale, in the color paired with the text.
    RenderUtils.drawText(poseStack, x + 9, y + 12, TextComponent(count), color, Scaling.half, Align.center)
}

private fun drawCountVanilla(font: Font, x: Int, y: Int, count: String, blitOffset: Float) {
    val poseStack = PoseStack()
    poseStack.m_85837_(0.0, 0.0, (blitOffset + 200.0).toDouble())
    // Wraps the Tesselator's builder and is closed with m_109911_ right after the single text
    // call.
    val bufferSource =
        MultiBufferSource.m_109898_(Tesselator.m_85913_().m_85915_())
    // Right-aligns the string at x + 17 minus its width; for example, with x 0 and width 6 it
    // starts at 11.
    font.m_92811_(
        count, (x + 19 - 2 - font.m_92895_(count)).toFloat(), y + 9f, 0xffffff, true,
        poseStack.m_85850_().m_85861_(), bufferSource, false, 0, 0xf000f0
    )
    bufferSource.m_109911_()
}

private fun drawBar(x: Int, y: Int, stack: ItemStack) {
    if (!stack.m_150947_()) return

    RenderSystem.m_69465_()
    RenderSystem.m_69472_()
    RenderSystem.m_69461_()
    val tesselator = Tesselator.m_85913_()
    val bufferBuilder = tesselator.m_85915_()
    val i = stack.m_150948_()
    val j = stack.m_150949_()
    // A 13x2 black strip is filled first, then its top row for m_150948_() pixels in color j
    // unpacked as 0xRRGGBB; for example, 0x00FF00 gives r 0, g 255, b 0.
    fillRect(bufferBuilder, x + 2, y + 13, 13, 2, 0, 0, 0, 255)
    fillRect(bufferBuilder, x + 2, y + 13, i, 1, j shr 16 and 0xff, j shr 8 and 0xff, j and 0xff, 255)
    RenderSystem.m_69478_()
    RenderSystem.m_69493_()
    RenderSystem.m_69482_()
}

private fun drawCooldown(x: Int, y: Int, stack: ItemStack) {
    // Without an f_91074_ there is nothing to query, so no shade is drawn.
    val player = Minecraft.m_91087_().f_91074_ ?: return
    val f = player.m_36335_().m_41521_(stack.m_41720_(), Minecraft.m_91087_().m_91296_())
    // A value of f at 0 or below means no shade.
    if (f <= 0.0f) return
    RenderSystem.m_69465_()
    RenderSystem.m_69472_()
    RenderSystem.m_69478_()
    RenderSystem.m_69453_()
    val tesselator = Tesselator.m_85913_()
    val builder = tesselator.m_85915_()
    // The shade is 16 wide and anchored to the bottom. For example, f 0.25 gives an offset of 12
    // and a height of 4, in white at alpha 127.
    fillRect(builder, x, y + Mth.m_14143_(16.0f * (1.0f - f)), 16, Mth.m_14167_(16.0f * f), 255, 255, 255, 127)
    RenderSystem.m_69493_()
    RenderSystem.m_69482_()
}

private fun fillRect(builder: BufferBuilder, x: Int, y: Int, width: Int, height: Int, r: Int, g: Int, b: Int, a: Int) {
    // Vertices go top-left, bottom-left, bottom-right, top-right. The batch is closed with
    // m_85721_ and uploaded in the same call, so nothing stays queued between rectangles.
    RenderSystem.m_157427_(GameRenderer::m_172811_)
    builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_)
    builder.m_5483_(x.toDouble(), y.toDouble(), 0.0).m_6122_(r, g, b, a).m_5752_()
    builder.m_5483_(x.toDouble(), (y + height).toDouble(), 0.0).m_6122_(r, g, b, a).m_5752_()
    builder.m_5483_((x + width).toDouble(), (y + height).toDouble(), 0.0).m_6122_(r, g, b, a).m_5752_()
    builder.m_5483_((x + width).toDouble(), y.toDouble(), 0.0).m_6122_(r, g, b, a).m_5752_()
    builder.m_85721_()
    BufferUploader.m_85761_(builder)
}
