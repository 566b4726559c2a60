/*
 * Drop provider that yields every listed drop together. Each roll, inside DropProvider.roll, asks
 * every drop for its result and flattens them into one DropResult. Definitions, tooltips and
 * rendering go to the listed drops and their providers.
 */
package com.teltavel.rsmc.droptable.provider

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropData
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.guide.ScreenDropTableGuide
import com.teltavel.rsmc.screen.tooltip.TooltipItem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

/** Every drop of the list together. */
class ItemsDrop(val list: List<Drop>) : DropProvider {
    override fun getResult(context: DropTableContext, data: DropData) =
        DropProvider.roll(context, data) { DropResult.flatten(list.map { it.getResult(context) }) }

    override fun toDef() = list.map { it.toDef(null, null) }

    /**
     * Each inner drop's own tooltip items come before the extra items passed in.
     */
    override fun getTooltips(extra: List<TooltipItem>) = list.flatMap { it.provider.getTooltips(it.dropData.tooltipItems + extra) }

    @OnlyIn(Dist.CLIENT)
    override fun render(poses: PoseStack, screen: ScreenDropTableGuide, x: Int, y: Int) {
        // Only the first drop represents the list in the guide; an empty list draws nothing.
        list.firstOrNull()?.provider?.render(poses, screen, x, y)
    }
}
