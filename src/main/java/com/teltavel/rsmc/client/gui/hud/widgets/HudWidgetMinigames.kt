package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import com.teltavel.rsmc.data.getRsmc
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
        val world = context.minecraft.f_91073_ ?: return
        val screen = context.minecraft.f_91080_ ?: return

        context.player.getRsmc().variant?.onRenderHud(
            context.player,
            world,
            context.poses,
            context.ticks,
            screen.f_96543_,
            screen.f_96544_
        )
    }
}
