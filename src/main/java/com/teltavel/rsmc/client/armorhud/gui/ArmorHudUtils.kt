/*
 * Caches the armor HUD settings read from RSMCConfig and gives the widgets helpers to look up
 * equipped stacks and to draw slot backgrounds and centered text. The alignment, offset and
 * background values are read once when the object starts and change only when onConfigChanged
 * runs, so callers see the old values until it is called. Stack lookup first checks the slot's
 * config toggle and then dispatches on the enum's type. A vanilla EquipmentSlot goes straight to
 * the local player, while an RSMCEquipmentSlot takes its parent slot's stack or else indexes the
 * player's rsmc inventory by ordinal.
 */
package com.teltavel.rsmc.client.armorhud.gui

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.toColor
import com.mojang.blaze3d.vertex.PoseStack
import java.awt.Color
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.GuiComponent
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.item.ItemStack

object ArmorHudUtils {
    private val minecraft = Minecraft.m_91087_()

    private var align: Pair<Enum<*>, Enum<*>> = with(RSMCConfig.Ui.armorHud.alignment) {
        first.get() to second.get()
    }
    private var offset = with(RSMCConfig.Ui.armorHud.offset) {
        first.get() to second.get()
    }
    private var background = RSMCConfig.ArmorHud.background.get().toColor()

    /**
     * Runs block inside a scaled stack frame and hands it a fresh [0, 0] position array, which the
     * block mutates to step its draw position; the array is dropped once the block returns.
     */
    fun scale(poses: PoseStack, scale: Float, block: (IntArray) -> Unit) {
        // Draw position handed to the block, which may advance it
        val position = intArrayOf(0, 0)
        poses.m_85836_()
        poses.m_85841_(scale, scale, scale)
        block(position)
        poses.m_85841_(-scale, -scale, -scale)
        poses.m_85849_()
    }

    fun getStackFromSlot(slot: Enum<*>): ItemStack? {
        // A missing config entry for the slot's name counts as disabled, and enum types other than
        // the two slot kinds yield null.
        return if (RSMCConfig.ArmorHud.slots[slot.name]?.get() == true) {
            when (slot) {
                is EquipmentSlot -> getStackFromSlot(slot)
                is RSMCEquipmentSlot -> getStackFromSlot(slot)
                else -> null
            }

        } else {
            null
        }
    }

    /**
     * Must run after the config is edited, since the cached fields are not reread anywhere else.
     */
    internal fun onConfigChanged() {
        align = with(RSMCConfig.Ui.armorHud.alignment) {
            first.get() to second.get()
        }
        offset = with(RSMCConfig.Ui.armorHud.offset) {
            first.get() to second.get()
        }
        background = RSMCConfig.ArmorHud.background.get().toColor()
    }

    private fun getStackFromSlot(slot: EquipmentSlot): ItemStack? {
        return minecraft.f_91074_?.m_6844_(slot)
    }

    private fun getStackFromSlot(slot: RSMCEquipmentSlot): ItemStack? {
        // With no local player there is nothing to show, so this returns null.
        val player = minecraft.f_91074_ ?: return null

        val baseSlot = slot.parent?.let { player.m_6844_(it) }

        // When a parent is set, that slot's stack is used; only parentless slots read the rsmc
        // inventory, using the enum ordinal as the index, so reordering RSMCEquipmentSlot changes
        // which item appears.
        return baseSlot ?: player.rsmc.equipment.inventory.m_8020_(slot.ordinal)
    }

    fun drawBg(x: Int, y: Int, width: Int, height: Int, poseStack: PoseStack, color: Color) {
        poseStack.m_85836_()

        GuiComponent.m_93172_(
            poseStack,
            x,
            y,
            x + width,
            y + height,
            color.rgb
        )

        poseStack.m_85849_()
    }

    fun drawSlotBg(x: Int, y: Int, poseStack: PoseStack) {
        background?.let {
            // A null background draws nothing; otherwise the 20x20 box starts 2 pixels up and
            // left, leaving a 2-pixel margin around a 16x16 area at x, y.
            drawBg(x - 2, y - 2, 20, 20, poseStack, it)
        }
    }

    fun drawCenteredText(
        poses: PoseStack,
        text: Component,
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        font: Font,
        color: Color
    ) {
        // Offsets are relative to x and y; for example a box 100 wide with text 40 wide gives xPos
        // 30.
        val xPos = (width - font.m_92724_(text.m_7532_())) / 2f
        val yPos = (height - font.f_92710_) / 2f

        font.m_92889_(poses, text, x + xPos, y + yPos, color.rgb)
    }
}
