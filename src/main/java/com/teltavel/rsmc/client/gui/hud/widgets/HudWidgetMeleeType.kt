/*
 * Writes the display name of the player's current melee type in white at the element's top-left
 * corner.
 */
package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import java.awt.Color
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player

class HudWidgetMeleeType(
    override val name: TranslatableComponent,
    override val config: RSMCConfig.Ui.Config,
    override val uiColor: Color
) : HudElement {
    override fun measure(minecraft: Minecraft, player: Player?): Pair<Int, Int> {
        // The width is that of "  CRUSH  " including its padding spaces, so names up to that width
        // fit the box. The height is f_92710_ from the same font.
        return minecraft.f_91062_.m_92895_("  CRUSH  ") to minecraft.f_91062_.f_92710_
    }

    override fun render(context: HudRenderContext) {
        RenderUtils.drawText(
            context.poses,
            0,
            0,
            context.player.rsmc.equipment.meleeType.displayName,
            align = Align.left,
            color = 0xffffff
        )
    }
}
