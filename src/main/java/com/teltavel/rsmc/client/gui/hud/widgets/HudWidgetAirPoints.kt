/*
 * Points bar fed by the player's current value, clamped to zero, against its maximum, and coloured
 * Colors.blue. Render only draws it while the player is in the tagged fluid or the current value
 * is under 300.
 */
package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import java.awt.Color
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.tags.FluidTags

class HudWidgetAirPoints(
    name: TranslatableComponent,
    config: RSMCConfig.Ui.Config,
    uiColor: Color,
) : HudWidgetPointsBase(name, config, uiColor, listOf()) {
    override fun getPoints(context: HudRenderContext): Pair<Int, Int> {
        // coerceAtLeast keeps a negative current value off the bar; for example, -20 becomes 0.
        return Pair(context.player.m_20146_().coerceAtLeast(0), context.player.m_6062_())
    }

    override fun getBarColor(context: HudRenderContext): Int = Colors.blue.base

    override fun render(context: HudRenderContext) {
        if (context.player.m_204029_(FluidTags.f_13131_) || context.player.m_20146_() < 300) {
            if (context.player.m_20159_()) {
                // Drawn 11 pixels higher while riding
                context.poses.m_85837_(0.0, -11.0, 0.0)
                super.render(context)
                // Undo the shift so later drawing on this pose stack is not offset.
                context.poses.m_85837_(0.0, 11.0, 0.0)
            } else {
                super.render(context)
            }
        }
    }
}
