/*
 * Drop provider that gives nothing. Its result is DropResult.EMPTY and its definition is null. Its
 * tooltip and guide label use the translated "drop.data.nothing" text.
 */
package com.teltavel.rsmc.droptable.provider

import com.teltavel.rsmc.droptable.DropData
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.guide.ScreenDropTableGuide
import com.teltavel.rsmc.screen.tooltip.TooltipItem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.network.chat.TranslatableComponent
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

object NothingDrop : DropProvider {
    /**
     * A getter, so each access builds a new component.
     */
    private val text get() = TranslatableComponent("drop.data.nothing")

    override fun getResult(context: DropTableContext, data: DropData) = DropResult.EMPTY

    override fun toDef(): Any? = null

    override fun getTooltips(extra: List<TooltipItem>) = listOf(DropProvider.tooltip(text, extra))

    @OnlyIn(Dist.CLIENT)
    override fun render(poses: PoseStack, screen: ScreenDropTableGuide, x: Int, y: Int) = DropProvider.renderName(poses, text, x, y)
}
