/*
 * Fills the two hooks of HudWidgetPointsBase with lambdas given to the constructor, so each
 * instance chooses its own point pair and bar colour on every render. The renderFilters list goes
 * straight to the base class unchanged.
 */
package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import java.awt.Color
import net.minecraft.network.chat.TranslatableComponent

class HudWidgetPoints(
    name: TranslatableComponent,
    config: RSMCConfig.Ui.Config,
    uiColor: Color,
    renderFilters: List<(HudRenderContext) -> Boolean>,
    private val points: (HudRenderContext) -> Pair<Int, Int>,
    private val barColor: (HudRenderContext) -> Int,
) : HudWidgetPointsBase(
    name,
    config,
    uiColor,
    renderFilters,
) {
    override fun getPoints(context: HudRenderContext): Pair<Int, Int> {
        return points(context)
    }

    override fun getBarColor(context: HudRenderContext): Int {
        return barColor(context)
    }

}
