/*
 * Shows the player's selected spell as one 18 by 18 slot, reusing the slot drawing of
 * HudWidgetSpellSelection with a translucent black fill and no highlight.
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

class HudWidgetSelectedSpell(
    override val name: TranslatableComponent,
    override val config: RSMCConfig.Ui.Config,
    override val uiColor: Color,
) : HudElement {
    override fun measure(minecraft: Minecraft, player: Player?): Pair<Int, Int> {
        return 18 to 18
    }

    override fun render(context: HudRenderContext) {
        val rsmc = context.player.rsmc
        // With no spell selected nothing is drawn, not even the empty slot.
        val selectedSpell = rsmc.spellBook.selectedSpell ?: return
        HudWidgetSpellSelection.renderSpell(context.poses, selectedSpell, 0, 0, 0x40000000)
    }
}
