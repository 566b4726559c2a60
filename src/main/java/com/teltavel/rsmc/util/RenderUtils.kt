/*
 * Collects drawing helpers for the in-game overlay: item stacks, scaled and aligned text,
 * multi-line tooltips, borders, bordered boxes, progress bars and textured rectangles. Each helper
 * forwards to game or Forge GUI routines. Each java.awt.Color overload only converts the colour to
 * its packed rgb Int and calls the Int version. Six of the helpers open with m_85836_ and close
 * with m_85849_ on the PoseStack they are given, so those two calls must stay paired around any
 * new work. Placement is separate from drawing: getPosition turns an alignment enum and an offset
 * into screen coordinates, and getOffset maps a coordinate back to an offset.
 */
package com.teltavel.rsmc.util

import com.teltavel.rsmc.RSMCConfig
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.Tesselator
import com.mojang.math.Matrix4f

import java.awt.Color

import kotlin.math.roundToInt

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.Gui
import net.minecraft.client.gui.GuiComponent
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.locale.Language
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.FormattedText
import net.minecraft.network.chat.Style
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemStack
import net.minecraftforge.client.RenderProperties
import net.minecraftforge.client.gui.GuiUtils

/**
 * Holds no mutable state. minecraft and fontRenderer are read once, when the object is first
 * accessed, so nothing here may be touched before Minecraft.m_91087_() can supply them.
 */
object RenderUtils {
    private val minecraft = Minecraft.m_91087_()
    private val fontRenderer = minecraft.f_91062_
    /**
     * Prefers the font returned by the stack's own render properties and falls back to the shared
     * fontRenderer only when that lookup yields null.
     */
    private fun ItemStack.getFont(): Font =
        RenderProperties.get(this).getFont(this) ?: fontRenderer

    /**
     * Sets shader colour, shader and texture index 0 before the item draw because the item call
     * inherits whatever state is current; the m_41613_ value is drawn as text only above 1, so a
     * value of 1 or less shows no number.
     */
    fun drawItemStack(stack: ItemStack, x: Int, y: Int) {
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f)
        RenderSystem.m_157427_ { GameRenderer.m_172817_() }
        RenderSystem.m_157456_(0, GuiComponent.f_93097_)
        minecraft.m_91291_().m_115123_(stack, x, y)
        if (stack.m_41613_() > 1)
            minecraft.m_91291_().m_115174_(stack.getFont(), stack, x, y, stack.m_41613_().toString())
    }

    /**
     * Renders a texture from the current resource location to the screen.
     */
    fun drawTexturedModalRectangle(
        screen: Screen,
        poses: PoseStack,
        x: Int,
        y: Int,
        u: Int,
        v: Int,
        w: Int,
        h: Int
    ) {
        // Draws the (u, v) region w by h at (x, y) from whatever texture is current at the call;
        // this helper sets no texture itself, so the caller must do so first.
        screen.m_93228_(poses, x, y, u, v, w, h)
    }

    /**
     * Draws text to the screen.
     */
    fun drawText(
        poses: PoseStack,
        x: Int,
        y: Int,
        component: Component,
        color: Int = 0xFFFFFF,
        scaling: Scaling = Scaling.none,
        align: Align = Align.left,
        drawType: DrawType = DrawType.draw
    ) {
        poses.m_85836_()
        // The scale is chosen from the component itself, so one call can size text to fit; it must
        // be nonzero because both coordinates are divided by it below.
        val scale = scaling.getScale(fontRenderer, component)
        poses.m_85841_(scale, scale, scale)
        // Both coordinates are divided by the scale passed to m_85841_, so the text lands at the
        // requested screen position. For example, an aligned x of 101 at scale 2 becomes 50.5,
        // which roundToInt makes 51.
        val scaledX = (align.getX(fontRenderer, component, x, scale) / scale).roundToInt().toFloat()
        val scaledY = (y / scale).roundToInt().toFloat()
        drawType.draw(poses, component, scaledX, scaledY, color)
        poses.m_85849_()
    }

    /**
     * Paints a tooltip frame around a w by h content area. color1 fills a block 3 px wider on
     * every side, and 1 px strips extend it further on each edge while leaving the four corner
     * pixels empty. A 1 px inner border follows, running from color2 at the top to color3 at the
     * bottom. With x=10 and w=20 the fill spans 7..33 and the outer strips reach 6 and 34.
     */
    fun drawTooltipBackground(
        pose: Matrix4f, zLevel: Int, x: Int, y: Int, w: Int, h: Int,
        color1: Int, color2: Int, color3: Int
    ) {
        GuiUtils.drawGradientRect(
            pose,
            zLevel,
            x - 3,
            y - 4,
            x + w + 3,
            y - 3,
            color1,
            color1
        )
        GuiUtils.drawGradientRect(pose, zLevel, x - 3, y + h + 3, x + w + 3, y + h + 4, color1, color1)
        GuiUtils.drawGradientRect(pose, zLevel, x - 3, y - 3, x + w + 3, y + h + 3, color1, color1)
        GuiUtils.drawGradientRect(pose, zLevel, x - 4, y - 3, x - 3, y + h + 3, color1, color1)
        GuiUtils.drawGradientRect(pose, zLevel, x + w + 3, y - 3, x + w + 4, y + h + 3, color1, color1)
        // The border strips are drawn after the fill, so they sit on top of it; reordering them
        // before the fill would hide them.
        GuiUtils.drawGradientRect(
            pose,
            zLevel,
            x - 3,
            y - 3 + 1,
            x - 3 + 1,
            y + h + 3 - 1,
            color2,
            color3
        )
        GuiUtils.drawGradientRect(
            pose,
            zLevel,
            x + w + 2,
            y - 3 + 1,
            x + w + 3,
            y + h + 3 - 1,
            color2,
            color3
        )
        GuiUtils.drawGradientRect(
            pose,
            zLevel,
            x - 3,
            y - 3,
            x + w + 3,
            y - 3 + 1,
            color2,
            color2
        )
        GuiUtils.drawGradientRect(pose, zLevel, x - 3, y + h + 2, x + w + 3, y + h + 3, color3, color3)
    }

    /**
     * Draws an extended tooltip (one that displays on multiple lines) to the screen at the given position.
     */
    fun drawTooltip(
        poses: PoseStack,
        components: List<FormattedText>,
        mouseX: Int,
        mouseY: Int,
        maxTextWidth: Int,
        color: Int = -0x1,
        screenWidth: Int = Minecraft.m_91087_().m_91268_().m_85445_(),
        screenHeight: Int = Minecraft.m_91087_().m_91268_().m_85446_(),
        backgroundColor: Int = -0xFEFFFF0,
        borderColorStart: Int = 0x505000FF,
        borderColorEnd: Int = 0x5028007F,
        font: Font = Minecraft.m_91087_().f_91062_
    ) {
        // Returning before m_69465_ keeps it balanced with the m_69482_ at the end.
        if (components.isEmpty())
            return

        RenderSystem.m_69465_()
        var tooltipTextWidth = 0

        // The starting width is the widest unwrapped line.
        for (textLine in components) {
            val textLineWidth = font.m_92852_(textLine)
            if (tooltipTextWidth < textLineWidth)
                tooltipTextWidth = textLineWidth
        }

        var needsWrap = false
        var titleLinesCount = 1

        // The tooltip first goes 12 px right of the cursor. If it would pass within 4 px of the
        // right edge, it flips to 16 px left. If that still starts left of 4, the width becomes
        // the room on the larger side and wrapping is forced. For example, with screenWidth 400,
        // mouseX 300 and width 300, x would be -16, so the width becomes 280.
        var tooltipX = mouseX + 12
        if (tooltipX + tooltipTextWidth + 4 > screenWidth) {
            tooltipX = mouseX - 16 - tooltipTextWidth
            if (tooltipX < 4) {
                tooltipTextWidth = if (mouseX > screenWidth / 2)
                    mouseX - 12 - 8
                else
                    screenWidth - 16 - mouseX
                needsWrap = true
            }
        }

        // Only a positive limit narrower than the current width applies; a value of 0 or less
        // leaves the width alone.
        if (maxTextWidth in 1 until tooltipTextWidth) {
            tooltipTextWidth = maxTextWidth
            needsWrap = true
        }

        val wrappedTextLines: List<FormattedText>
        if (needsWrap) {
            var wrappedTooltipWidth = 0
            val wrappedTextLines1: MutableList<FormattedText> = arrayListOf()
            for (i in components.indices) {
                val textLine = components[i]
                // Each entry returned here becomes its own line. The count from the first
                // component sets titleLinesCount, so the title gap falls after the whole first
                // component, however many lines it takes.
                val wrappedLine = font.m_92865_().m_92414_(textLine, tooltipTextWidth, Style.f_131099_)
                if (i == 0)
                    titleLinesCount = wrappedLine.size

                for (line in wrappedLine) {
                    val lineWidth = font.m_92852_(line)
                    if (lineWidth > wrappedTooltipWidth)
                        wrappedTooltipWidth = lineWidth

                    wrappedTextLines1.add(line)
                }
            }

            // The box shrinks to its widest real line, which can be narrower than the limit. Its
            // side is then picked by which half of the screen holds the cursor, not by the
            // overflow test above.
            tooltipTextWidth = wrappedTooltipWidth
            wrappedTextLines = wrappedTextLines1

            tooltipX = if (mouseX > screenWidth / 2)
                mouseX - 16 - tooltipTextWidth
            else
                mouseX + 12
        } else {
            wrappedTextLines = components
        }

        // Height is 8 for one line plus 10 for each further line, plus 2 when lines follow the
        // title. With three lines and a one-line title this gives 8 + 20 + 2 = 30.
        var tooltipY = mouseY - 12
        var tooltipHeight = 8

        if (wrappedTextLines.size > 1) {
            tooltipHeight += (wrappedTextLines.size - 1) * 10
            if (wrappedTextLines.size > titleLinesCount)
                tooltipHeight += 2
        }

        // The top check wins. A box that starts below 4 px is only moved up by the bottom rule,
        // and that rule can place it above 4 when the box is taller than the screen allows.
        if (tooltipY < 4) {
            tooltipY = 4
        } else if (tooltipY + tooltipHeight + 4 > screenHeight) {
            tooltipY = screenHeight - tooltipHeight - 4
        }

        // The same 400 is given to the background and to m_85837_ before the text loop, so the
        // frame and the text share one depth value.
        val zLevel = 400
        poses.m_85836_()
        // The matrix is taken once, after m_85836_, and that same matrix is passed to both the
        // background and every text line.
        val mat = poses.m_85850_().m_85861_()
        drawTooltipBackground(mat, zLevel, tooltipX, tooltipY, tooltipTextWidth, tooltipHeight, backgroundColor, borderColorStart, borderColorEnd)

        // All lines are drawn into this one buffer source, and m_109911_ is called on it a single
        // time after the loop.
        val renderType = MultiBufferSource.m_109898_(Tesselator.m_85913_().m_85915_())
        poses.m_85837_(0.0, 0.0, zLevel.toDouble())

        for (lineNumber in wrappedTextLines.indices) {
            val line = wrappedTextLines[lineNumber]

            font.m_92733_(
                Language.m_128107_().m_5536_(line),
                tooltipX.toFloat(),
                tooltipY.toFloat(),
                color,
                true,
                mat,
                renderType,
                false,
                0,
                15728880
            )

            // Once the last title line is drawn, 2 extra px are added, matching the 2 added to the
            // height. With a one-line title, the lines start at y, y + 12 and y + 22.
            if (lineNumber + 1 == titleLinesCount)
                tooltipY += 2

            tooltipY += 10
        }

        renderType.m_109911_()
        poses.m_85849_()
        RenderSystem.m_69482_()
    }

    /**
     * Given the width and height of an element, get its position on the screen at a specific alignment and offset
     * from that alignment.
     */
    fun getPosition(width: Int, height: Int, align: Pair<Enum<*>, Enum<*>>, offset: Pair<Double, Double>): Pair<Int, Int> {
        // Each axis measures the free space as the window dimension minus the element's size.
        // mapAlign then picks ordinal times half that space, and the truncated offset is added.
        // For example, with 400 - 100 = 300 free, ordinal 1 and offset 5.7, the result is 150 + 5
        // = 155.
        val window = Minecraft.m_91087_().m_91268_()
        return getPosition(align.first, offset.first, window.m_85445_() - width) to
                getPosition(align.second, offset.second, window.m_85446_() - height)
    }

    fun getPosition(width: Int, height: Int, config: RSMCConfig.Ui.Config): Pair<Int, Int> {
        // The config values are read through get() on every call, so a change takes effect at the
        // next placement.
        val align = config.alignment.run { first.get() to second.get() }
        val pos = config.offset.run { first.get() to second.get() }
        return getPosition(width, height, align, pos)
    }

    private fun getPosition(align: Enum<*>, offset: Double, dimension: Int): Int =
        mapAlign(align, dimension) + offset.toInt()

    /**
     * This inverts the private getPosition when given the same free-space dimension. For example,
     * ordinal 1, dimension 300 and value 155 give 5.0.
     */
    fun getOffset(align: Enum<*>, value: Int, dimension: Int): Double =
        value.toDouble() - mapAlign(align, dimension)

    /**
     * Integer division truncates, so ordinal 1 over 301 gives 150. Ordinal 0 gives 0 and ordinal 2
     * gives the full value.
     */
    private fun mapAlign(align: Enum<*>, value: Int): Int = align.ordinal * value / 2

    /**
     * Draw a border of any size and color.
     */
    fun drawBorder(
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        poses: PoseStack,
        color: Int,
        borderSize: Int
    ) {
        poses.m_85836_()
        // The top and bottom strips span the full width. The sides fill only the height between
        // them, so each corner pixel is painted once, and the whole border stays inside the given
        // bounds.
        GuiComponent.m_93172_(poses, x, y, x + width, y + borderSize, color)
                                                     // Bottom
        GuiComponent.m_93172_(poses, x, y + height - borderSize, x + width, y + height, color)
                                                // Left
        GuiComponent.m_93172_(poses, x, y + borderSize, x + borderSize, y + height - borderSize, color)
                                                                // Right
        GuiComponent.m_93172_(poses, x + width - borderSize, y + borderSize, x + width, y + height - borderSize, color)
        poses.m_85849_()
    }

    /**
     * Color.rgb packs alpha into the top byte, so a translucent Color stays translucent.
     */
    fun drawBorder(
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        poses: PoseStack,
        color: Color,
        borderSize: Int
    ) = drawBorder(x, y, width, height, poses, color.rgb, borderSize)

    /**
     * Draw a square of any size and color with an optional border of any size and color.
     */
    fun drawBorderedBox(
        poses: PoseStack,
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        borderColor: Int? = null,
        fillColor: Int? = null,
        borderSize: Int = 1
    ) {
        poses.m_85836_()
        // The fill is drawn before the border so the border sits on top. A null colour skips its
        // part, and with both null only the m_85836_/m_85849_ pair runs.
        fillColor?.let {
            GuiComponent.m_93172_(poses, x, y, x + width, y + height, it)
        }
        borderColor?.let { drawBorder(x, y, width, height, poses, it, borderSize) }
        poses.m_85849_()
    }

    /**
     * Together with the next two, this overload covers every mix of Int and Color for the two
     * colours, each converting through rgb.
     */
    fun drawBorderedBox(
        poses: PoseStack,
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        borderColor: Color? = null,
        fillColor: Int? = null,
        borderSize: Int = 1
    ) = drawBorderedBox(poses, x, y, width, height, borderColor?.rgb, fillColor, borderSize)

    fun drawBorderedBox(
        poses: PoseStack,
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        borderColor: Int? = null,
        fillColor: Color? = null,
        borderSize: Int = 1
    ) = drawBorderedBox(poses, x, y, width, height, borderColor, fillColor?.rgb, borderSize)

    fun drawBorderedBox(
        poses: PoseStack,
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        borderColor: Color? = null,
        fillColor: Color? = null,
        borderSize: Int = 1
    ) = drawBorderedBox(poses, x, y, width, height, borderColor?.rgb, fillColor?.rgb, borderSize)

    /**
     * Draw a progress bar of any size and color with an optional background colour and border size
     */
    fun drawProgressBar(
        poses: PoseStack,
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        progress: Double,
        barColor: Int,
        backgroundColor: Int? = null,
        borderColor: Int? = null,
        borderSize: Int = 1
    ) {
        poses.m_85836_()
        // Progress outside 0..1 is clamped, so a negative value draws an empty bar and a value
        // over 1 draws a full one.
        val percent = progress.coerceIn(0.0, 1.0)

        backgroundColor?.let {
            Gui.m_93172_(poses, x, y, x + width, y + height, it)
        }

        // The bar is inset by borderSize on every side, even when no border colour is given. Its
        // length is the inner width times percent, truncated: width 100, border 1 and progress 0.5
        // give 98 * 0.5 = 49, so it spans x + 1 to x + 50.
        Gui.m_93172_(
            poses,
            x + borderSize,
            y + borderSize,
            x + borderSize + ((width - 2 * borderSize) * percent).toInt(),
            y + height - borderSize,
            barColor
        )

        // The border is drawn last, over both the background and the bar.
        borderColor?.let {
            drawBorder(x, y, width, height, poses, it, borderSize)
        }

        poses.m_85849_()
    }

    fun drawProgressBar(
        poses: PoseStack,
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        progress: Double,
        barColor: Color,
        backgroundColor: Color? = null,
        borderColor: Color? = null,
        borderSize: Int = 1
    ) = drawProgressBar(
        poses,
        x,
        y,
        width,
        height,
        progress,
        barColor.rgb,
        backgroundColor?.rgb,
        borderColor?.rgb,
        borderSize
    )

    /**
     * Draw a texture from a ResourceLocation to the screen at the specified
     * coordinates and dimensions, with optional texture sheet size parameters.
     *
     * @param poses The PoseStack for rendering transformations.
     * @param texture The ResourceLocation of the texture to draw.
     * @param x The x-coordinate of the screen position where the texture will be drawn.
     * @param y The y-coordinate of the screen position where the texture will be drawn.
     * @param z The z-coordinate (depth) at which the texture will be drawn.
     * @param texX The x-coordinate of the upper-left corner of the texture subregion to be drawn.
     * @param textY The y-coordinate of the upper-left corner of the texture subregion to be drawn.
     * @param texWidth The width of the subregion of the texture to be drawn.
     * @param texHeight The height of the subregion of the texture to be drawn.
     * @param sheetWidth The width of the texture sheet, default is 256.
     * @param sheetHeight The height of the texture sheet, default is 256.
     */
    fun drawTexture(
        poses: PoseStack,
        texture: ResourceLocation,
        x: Int,
        y: Int,
        z: Int,
        texX: Float,
        textY: Float,
        texWidth: Int,
        texHeight: Int,
        sheetWidth: Int = 256,
        sheetHeight: Int = 256
    ) {
        poses.m_85836_()
        // Same colour call and texture index 0 as drawItemStack, here with the given texture.
        // m_157182_ after the draw closes this setup, so the three calls should move together.
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f)
        RenderSystem.m_157456_(0, texture)

        GuiComponent.m_93143_(
            poses,
            x, y,
            z,
            texX,
            textY,
            texWidth,
            texHeight,
            sheetWidth,
            sheetHeight
        )

        RenderSystem.m_157182_()
        poses.m_85849_()
    }
}
