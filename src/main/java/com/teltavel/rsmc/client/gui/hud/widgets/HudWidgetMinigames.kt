/*
 * Passes HUD drawing to the player's current variant, if there is one, along with the player, the
 * world, the poses, the ticks and the two window values from m_85445_ and m_85446_. The element's
 * size stays a fixed 100 by 33 whatever the variant draws.
 */
package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import com.teltavel.rsmc.data.rsmc
import java.awt.Color
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player

class HudWidgetMinigames(
    override val name: TranslatableComponent,
    override val config: RSMCConfig.Ui.Config,
    override val uiColor: Color
) : HudElement {
    override fun measure(minecraft: Minecraft, player: Player?): Pair<Int, Int> {
        return 100 to 33
    }

    override fun render(context: HudRenderContext) {
        // Without an f_91073_ world there is nothing to pass on, so nothing is drawn.
        val world = context.minecraft.f_91073_ ?: return
        val window = context.minecraft.m_91268_()

        context.player.rsmc.variant?.onRenderHud(
            context.player,
            world,
            context.poses,
            context.ticks,
            window.m_85445_(),
            window.m_85446_()
        )
    }
}
