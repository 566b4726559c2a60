/*
 * Lays out container.visibleSpells row by row in 18-pixel cells starting at (8, 13), with
 * SpellBook.grid.width cells per row. forEachSpell gives each index its cell, so drawing and hover
 * tests share one layout. The background marks the spells the player has bound before drawing each
 * spell. The title is the selected spell book's name, or else the screen title.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.container.ContainerSpellBook
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.magic.spellbook.SpellBook
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.GuiComponent
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Inventory

/** The spell grid of the open spell book; bound spells are marked, hovering shows the spell's tooltip. */
class ScreenSpellBook(private val container: ContainerSpellBook, playerInventory: Inventory, name: Component) :
    AbstractContainerScreen<ContainerSpellBook>(container, playerInventory, name) {

    init {
        f_97726_ = 176
        f_97727_ = 214
    }

    private fun forEachSpell(block: (index: Int, x: Int, y: Int) -> Unit) {
        for (index in container.visibleSpells.indices)
            // Example: with a width of 9, index 10 is column 1, row 1, at (26, 31).
            block(index, 8 + 18 * (index % SpellBook.grid.width), 13 + 18 * (index / SpellBook.grid.width))
    }

    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        m_7333_(poses)
        super.m_6305_(poses, mouseX, mouseY, partialTicks)
        forEachSpell { index, x, y ->
            if (m_6774_(x, y, 16, 16, mouseX.toDouble(), mouseY.toDouble()))
                drawTooltip(poses, container.visibleSpells[index].tooltip, mouseX, mouseY)
        }
        m_7025_(poses, mouseX, mouseY)
    }

    override fun m_7286_(poses: PoseStack, partialTicks: Float, mouseX: Int, mouseY: Int) {
        RenderSystem.m_157427_(GameRenderer::m_172817_)
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f)
        RenderSystem.m_157456_(0, GUI_TEXTURE)
        m_93228_(poses, guiLeft, guiTop, 0, 0, xSize, ySize)
        // Bound spells come from the viewing player's spell book data.
        val bound = container.usingPlayer.rsmc.spellBook.boundSpells
        forEachSpell { index, x, y ->
            val spell = container.visibleSpells[index]
            // The mark is drawn before the spell, so the spell's icon lies over it.
            if (spell in bound) GuiComponent.m_93172_(poses, guiLeft + x, guiTop + y, guiLeft + x + 16, guiTop + y + 16, 0x4000FF00)
            spell.render(poses, guiLeft + x, guiTop + y)
        }
    }

    override fun m_7027_(poses: PoseStack, mouseX: Int, mouseY: Int) {
        // Falls back to the screen title when no spell book is selected.
        RenderUtils.drawText(poses, xSize / 2, 3, container.selectedSpellBook?.displayName ?: f_96539_, Colors.gray.dark, align = Align.center)
        f_96547_.m_92889_(poses, f_169604_, 8f, (ySize - 94).toFloat(), Colors.gray.dark)
    }

    companion object {
        private val GUI_TEXTURE = ResourceLocation("rsmc", "textures/gui/container/spell_book.png")
    }
}
