/*
 * Container screen with a single background texture and a scrolling list of worn bonuses drawn
 * over the slots. The mouse wheel goes to that list. The labels show the title, the current
 * fighting style and the inventory label.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.container.ContainerEquipment
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Inventory

/** The RSMC equipment slots, the fighting style between its cycle buttons and the worn bonuses. */
class ScreenEquipment(private val container: ContainerEquipment, playerInventory: Inventory, name: Component) :
    AbstractContainerScreen<ContainerEquipment>(container, playerInventory, name) {

    /**
     * Each row pairs an entry of EquipmentStats plus Skills with its getTotalWorn total for the
     * client player, and zero totals are dropped. With no client player the list is empty.
     */
    private val statsList = ScreenEquipmentStatsList(80, 14) {
        val player = Minecraft.m_91087_().f_91074_
        if (player == null) emptyList()
        else (EquipmentStats + Skills).map { it to container.equipment.getTotalWorn(player, it, true) }.filter { it.second != 0 }
    }

    init {
        f_97726_ = 176
        f_97727_ = 244
    }

    /**
     * Returns true only when the wheel is over the list's box; otherwise the event is left
     * unhandled here.
     */
    override fun m_6050_(mouseX: Double, mouseY: Double, amount: Double): Boolean =
        statsList.mouseScrolled(guiLeft, guiTop, mouseX, mouseY, amount)

    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        m_7333_(poses)
        super.m_6305_(poses, mouseX, mouseY, partialTicks)
        // Drawn after the slots and before m_7025_, so the list lies over the slots and under what
        // m_7025_ draws.
        statsList.drawScreen(poses, guiLeft, guiTop, mouseX, mouseY, f_96543_, f_96544_)
        m_7025_(poses, mouseX, mouseY)
    }

    override fun m_7286_(poses: PoseStack, partialTicks: Float, mouseX: Int, mouseY: Int) {
        RenderSystem.m_157427_(GameRenderer::m_172817_)
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f)
        RenderSystem.m_157456_(0, GUI_TEXTURE)
        m_93228_(poses, guiLeft, guiTop, 0, 0, xSize, ySize)
    }

    override fun m_7027_(poses: PoseStack, mouseX: Int, mouseY: Int) {
        RenderUtils.drawText(poses, xSize / 2, 3, f_96539_, Colors.gray.dark, align = Align.center)
        // The key comes from the lower-cased style name, so a style named SOME_STYLE reads
        // gui.equipment.style.some_style.
        val style = TranslatableComponent("gui.equipment.style.${container.equipment.fightingStyle.name.lowercase()}")
        RenderUtils.drawText(poses, xSize / 2, 137, style, Colors.gray.dark, align = Align.center)
        f_96547_.m_92889_(poses, f_169604_, 8f, (ySize - 94).toFloat(), Colors.gray.dark)
    }

    companion object {
        private val GUI_TEXTURE = ResourceLocation("rsmc", "textures/gui/container/equipment.png")
    }
}
