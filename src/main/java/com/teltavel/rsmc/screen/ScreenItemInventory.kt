/*
 * Draws a container screen whose slot grid follows the size of the item inventory behind it. The
 * background pass binds the pouch texture, draws the whole panel, then overlays one slot cell for
 * each inventory slot in rows of nine. The label pass centers the title and puts a second label
 * near the bottom. The full render wraps the parent's render between m_7333_ and m_7025_.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.container.ContainerItemInventory
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Inventory
import kotlin.math.ceil
import kotlin.math.min

class ScreenItemInventory(
    private val containerItemInventory: ContainerItemInventory, playerInventory: Inventory,
    name: Component
) :
    AbstractContainerScreen<ContainerItemInventory>(containerItemInventory, playerInventory, name) {

    override fun m_7286_(poses: PoseStack, partialTicks: Float, mouseX: Int, mouseY: Int) {
        RenderSystem.m_157427_(GameRenderer::m_172817_)
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f)
        RenderSystem.m_157456_(0, GUI_TEXTURE)

        val i = guiLeft
        val j = guiTop
        m_93228_(poses, i, j, 0, 0, xSize, ySize)

        val slotCount = containerItemInventory.itemStackInventory.slots

        // Rounds up so a partial final row is still drawn; 0 slots gives 0 rows and no cells.
        val numRows = ceil(slotCount / 9.0).toInt()

        // Draw a slot background for each slot, nine per row
        for (l in 0 until numRows) {
            // Only the last row can be short: 22 slots give 3 rows, and row 2 draws min(22 - 18,
            // 9) = 4 cells.
            val rowLength = min(slotCount - l * 9, 9)
            for (k in 0 until rowLength) {
                // Cells are 18 pixels apart, starting 7 right of and 11 below the panel corner;
                // row 1, column 2 lands at (i + 43, j + 29).
                m_93228_(poses, k * 18 + i + 7, l * 18 + j + 11, 176, 0, 18, 18)
            }
        }
    }

    protected override fun m_7027_(poses: PoseStack, mouseX: Int, mouseY: Int) {
        val i = xSize / 2
        RenderUtils.drawText(poses, i, 4, f_96539_, Colors.gray.dark, align = Align.center)
        // ySize - 96 + 2 puts this label 94 pixels above the panel's bottom edge.
        f_96547_.m_92889_(poses, f_169604_, 8f, (ySize - 96 + 2).toFloat(), Colors.gray.dark)

    }

    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        m_7333_(poses)
        super.m_6305_(poses, mouseX, mouseY, partialTicks)
        m_7025_(poses, mouseX, mouseY)
    }

    companion object {
        private val GUI_TEXTURE = ResourceLocation("rsmc", "textures/gui/container/pouch.png")
    }

    /**
     * Assigns 176 and 184 to the two size fields during construction, before any drawing uses
     * them.
     */
    init {
        f_97726_ = 176
        f_97727_ = 184
    }
}
