/*
 * Contract for every HUD widget: measure returns a width and height pair, with the player possibly
 * null, and render draws from a HudRenderContext.
 */
package com.teltavel.rsmc.client.gui.hud

import com.teltavel.rsmc.RSMCConfig
import java.awt.Color
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player

interface HudElement {
    val name: TranslatableComponent
    val config: RSMCConfig.Ui.Config
    val uiColor: Color

    fun measure(minecraft: Minecraft, player: Player?): Pair<Int, Int>
    fun render(context: HudRenderContext)
}
