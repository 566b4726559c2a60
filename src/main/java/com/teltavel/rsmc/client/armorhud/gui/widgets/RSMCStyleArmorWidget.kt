/*
 * Draws equipped items as a grid of square cells, three columns by five rows. render reads the
 * scale setting as a percentage and visits every entry of slotPositions inside
 * ArmorHudUtils.scale, in list order. renderSlot turns each entry's grid position into pixel
 * offsets. At those offsets it draws a slot background, a region of BG_TEXTURE and the item
 * through two itemRenderer calls. getContainerSize reports the grid's scaled pixel size from the
 * same cell constants.
 */
package com.teltavel.rsmc.client.armorhud.gui.widgets

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.armorhud.gui.ArmorHudUtils
import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.vertex.PoseStack
import kotlin.math.roundToInt
import net.minecraft.client.Minecraft
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.EquipmentSlot
import net.minecraftforge.client.RenderProperties

object RSMCStyleArmorWidget : ArmorRenderWidget {
    private val BG_TEXTURE: ResourceLocation = ResourceLocation("rsmc", "textures/gui/hud/armor_hud.png")

    private const val SLOT_WIDTH = 25
    /**
     * Cells are square, so changing SLOT_WIDTH resizes both axes, and getContainerSize changes
     * with them.
     */
    private const val SLOT_HEIGHT = SLOT_WIDTH

    override fun render(poses: PoseStack, hudX: Int, hudY: Int) {
        RSMCConfig.ArmorHud.scale.let { setting ->
            ArmorHudUtils.scale(poses, setting.get() / 100f) {
                slotPositions.forEach { (slot, slotPosition) ->
                    renderSlot(slot, slotPosition, poses, hudX, hudY)
                }
            }
        }
    }

    override fun getContainerSize(scale: Float): Pair<Int, Int> {
        // The grid is three columns by five rows of 25-pixel cells: at scale 1.5 that is 112.5 by
        // 187.5, rounded to 113 by 188.
        return (SLOT_WIDTH * 3 * scale).roundToInt() to (SLOT_HEIGHT * 5 * scale).roundToInt()
    }

    private fun renderSlot(slot: Enum<*>, slotPosition: Pair<Int, Int>, poses: PoseStack, hudX: Int, hudY: Int) {
        val player = Minecraft.m_91087_().f_91074_ ?: return
        val stack = ArmorHudUtils.getStackFromSlot(slot) ?: return
        // Nothing is drawn, not even the background, when there is no player, no stack for the
        // slot, or m_41619_ is true.
        if(stack.m_41619_()) return;

        val (slotX, slotY) = slotPosition
        // Grid positions are (column, row), so cell (2, 4) gives offsets 50 and 100.
        val xOffset = SLOT_WIDTH * slotX
        val yOffset = SLOT_HEIGHT * slotY

        // Background and item are inset 4 pixels into the cell, so the item for cell (2, 4) lands
        // at hudX + 54, hudY + 104.
        val rel = 4
        ArmorHudUtils.drawSlotBg(xOffset + rel, yOffset + rel, poses)
        RenderUtils.drawTexture(
            poses, BG_TEXTURE, xOffset, yOffset, 1000, 90f, 0f,
            SLOT_WIDTH - 1, SLOT_HEIGHT - 1, 256, 256
        )
        // The item's own font is preferred, falling back to the shared widget font.
        val font = RenderProperties.get(stack).getFont(stack) ?: ArmorRenderWidget.fontRenderer

        ArmorRenderWidget.itemRenderer.m_174229_(player, stack, hudX + xOffset + rel, hudY + yOffset + rel, 0)
        ArmorRenderWidget.itemRenderer.m_115169_(font, stack, hudX + xOffset + rel, hudY + yOffset + rel)
    }

    // Grid position (column, row) of each slot in the HUD
    private val slotPositions: List<Pair<Enum<*>, Pair<Int, Int>>> = listOf(
        RSMCEquipmentSlot.CAPE to (0 to 1),
        RSMCEquipmentSlot.AMMO to (2 to 1),
        RSMCEquipmentSlot.HAND to (0 to 2),
        RSMCEquipmentSlot.GLOVES to (2 to 4),
        RSMCEquipmentSlot.NECK to (1 to 1),
        EquipmentSlot.HEAD to (1 to 0),
        EquipmentSlot.CHEST to (1 to 2),
        EquipmentSlot.LEGS to (1 to 3),
        EquipmentSlot.FEET to (1 to 4),
        EquipmentSlot.OFFHAND to (2 to 2),
        EquipmentSlot.MAINHAND to (0 to 4)
    )
}
