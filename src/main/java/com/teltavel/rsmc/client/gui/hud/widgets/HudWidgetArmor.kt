/*
 * Armor widget that hands both sizing and drawing to whichever widget the configured ArmorHud
 * style selects. It reads the config on every call, so style changes apply at once.
 */
package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import java.awt.Color
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player

class HudWidgetArmor(
    override val name: TranslatableComponent,
    override val config: RSMCConfig.Ui.Config,
    override val uiColor: Color,
) : HudElement {
    override fun measure(minecraft: Minecraft, player: Player?): Pair<Int, Int> {
        // The config scale is a percentage; for example, 150 gives 1.5f.
        val scale = RSMCConfig.ArmorHud.scale.get().toFloat() / 100f
        return RSMCConfig.ArmorHud.style.get().widget.getContainerSize(scale)
    }

    override fun render(context: HudRenderContext) {
        return RSMCConfig.ArmorHud.style.get().widget.render(context.poses, context.x, context.y)
    }
}
