/*
 * Hands both sizing and drawing to the widget of the configured InventoryHud style, so changing
 * that config option switches the look without changes here.
 */
package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import java.awt.Color
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player

class HudWidgetInventory(
    override val name: TranslatableComponent,
    override val config: RSMCConfig.Ui.Config,
    override val uiColor: Color
) : HudElement {
    override fun measure(minecraft: Minecraft, player: Player?): Pair<Int, Int> {
        // The scale option is a percentage, so 150 becomes 1.5 before it is passed to
        // getContainerSize.
        val scale = RSMCConfig.InventoryHud.scale.get() / 100f

        return RSMCConfig.InventoryHud.style.get().widget.getContainerSize(scale)
    }

    override fun render(context: HudRenderContext) {
        RSMCConfig.InventoryHud.style.get().widget.render(context.poses, context.x, context.y)
    }

}
