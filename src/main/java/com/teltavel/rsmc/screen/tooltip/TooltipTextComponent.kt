/*
 * Draws wrapped text for a tooltip row, cycling through several components once per 20 game ticks.
 * Width, height and the wrapped lines are recomputed on every access from the component that is
 * current at that moment, so the size always matches what `render` draws.
 */
package com.teltavel.rsmc.screen.tooltip

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component
import net.minecraft.util.FormattedCharSequence

class TooltipTextComponent(
    val components: List<Component>,
    private val maxWidth: Int = 150
) : TooltipItem {
    constructor(component: Component, maxWidth: Int = 150) : this(listOf(component), maxWidth)

    override val width: Int get() = this.splitText.maxOf { this.font.width(it) }
    override val height: Int get() = this.splitText.size * this.offsetPerLine

    private val baseRenderIndex: Long get() = Minecraft.getInstance().level!!.gameTime / 20;
    /**
     * This needs a non-empty `components` list and a loaded level.
     */
    private val component: Component get() = this.components[(baseRenderIndex % this.components.size).toInt()]
    private val splitText: List<FormattedCharSequence> get() = this.font.split(component, maxWidth)
    /**
     * Adds one pixel of spacing between lines. For example, with a lineHeight of 9, three wrapped
     * lines give a height of 30.
     */
    private val offsetPerLine: Int get() = this.font.lineHeight + 1

    override fun render(
        poses: PoseStack,
        x: Int,
        y: Int,
        textColor: Int
    ) {
        this.splitText.forEachIndexed { index, text ->
            this.font.draw(poses, text, x.toFloat(), y.toFloat() + index * offsetPerLine, textColor)
        }
    }

}
