/*
 * Drop provider that rolls on another drop list. Each roll builds a DropPicker over the provider
 * with 1.0 and the DropData's min and max, then announces the picker's result. A NamedTable shows
 * its name in tooltips and the guide, and it can be opened from the guide. Any other provider
 * shows as "table".
 */
package com.teltavel.rsmc.droptable.provider

import com.teltavel.rsmc.droptable.DropData
import com.teltavel.rsmc.droptable.DropPicker
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.guide.ScreenDropTableGuide
import com.teltavel.rsmc.droptable.picker.DropListProvider
import com.teltavel.rsmc.droptable.picker.NamedTable
import com.teltavel.rsmc.screen.tooltip.TooltipItem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.network.chat.TextComponent
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

/** Rolls on a table once per rolled count. */
class TableDrop(val provider: DropListProvider) : DropProvider {
    /**
     * Providers that are not a NamedTable have no name, so they get the fixed label "table".
     */
    private val text get() = TextComponent((provider as? NamedTable)?.name ?: "table")

    override fun getResult(context: DropTableContext, data: DropData) =
        DropProvider.announce(data, DropPicker(provider, 1.0, data.min, data.max).getResult(context))

    override fun toDef() = provider.toDef()

    override fun getTooltips(extra: List<TooltipItem>) = listOf(DropProvider.tooltip(text, extra))

    @OnlyIn(Dist.CLIENT)
    override fun render(poses: PoseStack, screen: ScreenDropTableGuide, x: Int, y: Int) = DropProvider.renderName(poses, text, x, y)

    /** A named table opens in the guide on a left click. */
    @OnlyIn(Dist.CLIENT)
    override fun onClick(button: Int, screen: ScreenDropTableGuide) {
        // Unnamed tables ignore clicks, since there is no name to jump to.
        if (button == 0 && provider is NamedTable) screen.jumpToTable(provider.name)
    }
}
