/*
 * Draws the player's bound spells as a three-column grid of 18-pixel slots, only while
 * InputEventHandler.vertScroll.m_90857_() returns true. renderSpellBinds places each bound spell
 * and tints the selected one green, then hands each slot to renderSpell, which other widgets also
 * call.
 */
package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import com.teltavel.rsmc.data.SpellBookManager
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.eventhandler.InputEventHandler
import com.teltavel.rsmc.magic.spell.MagicSpell
import com.mojang.blaze3d.vertex.PoseStack
import java.awt.Color
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraftforge.client.gui.GuiUtils

class HudWidgetSpellSelection(
    override val name: TranslatableComponent,
    override val config: RSMCConfig.Ui.Config,
    override val uiColor: Color,
) : HudElement {
    override fun measure(minecraft: Minecraft, player: Player?): Pair<Int, Int> {
        val width = 18 * 3
        val height = 18 * 3
        return width to height
    }

    override fun render(context: HudRenderContext) {
        if (!InputEventHandler.vertScroll.m_90857_()) {
            return
        }

        val rsmc = context.player.rsmc
        renderSpellBinds(context.poses, rsmc.spellBook, 0, 0)
    }

    companion object {
        fun renderSpellBinds(poses:PoseStack, spellBook: SpellBookManager, startX: Int, startY: Int) {
            for ((i, spell) in spellBook.boundSpells.withIndex()) {
                // Row-major placement: index 4 lands at x 18, y 18 and index 7 at x 18, y 36;
                // measure reserves three rows.
                val xOff = (i % 3) * 18
                val yOff = (i / 3) * 18

                val color = if (i == spellBook.selectedSpellIndex) {
                    0x00ff00
                } else {
                    0x000000
                } + 0x40000000
                renderSpell(poses, spell, startX + xOff, startY + yOff, color)
            }
        }

        fun renderSpell(poses: PoseStack, spell: MagicSpell?, left: Int, top: Int, color: Int) {
            // Both gradient colors are the same, so the slot is a flat fill; the spell is drawn
            // one pixel inside it, and a null spell leaves the slot empty.
            GuiUtils.drawGradientRect(poses.m_85850_().m_85861_(), 0, left, top, left + 18, top + 18, color, color)

            spell?.render(poses,left + 1,top + 1)
        }
    }
}
