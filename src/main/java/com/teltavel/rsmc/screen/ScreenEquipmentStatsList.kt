/*
 * Renders a scrolling list of equipment stat bonuses, one 18-pixel row per stat, in an 88 by 112
 * area. Each row shows the signed value, then the stat's display name, both dark red when negative
 * and dark green otherwise. The stats are fetched again through getStats on every size query and
 * row draw, so the list follows the supplier's current contents; clicks and hover do nothing.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.util.RenderUtils
import com.teltavel.rsmc.util.Scaling
import com.mojang.blaze3d.vertex.PoseStack
import kotlin.Pair
import net.minecraft.network.chat.TextComponent

class ScreenEquipmentStatsList(
    xPos: Int,
    yPos: Int,
    private val getStats: () -> List<Pair<EquipmentStat, Int>>
) :
    RSMCGuiScrollingList(xPos, yPos, WIDTH, HEIGHT, STAT_HEIGHT) {

    override fun getSize() = getStats().size

    override fun elementClicked(index: Int, button: Int) {}

    override fun renderElement(poses: PoseStack, index: Int, x: Int, y: Int) {
        val (stat, value) = getStats().getOrNull(index) ?: return

        // Zero counts as non-negative, so 0 shows as "+0" while -3 shows as "-3".
        val valueString = if (value < 0) value.toString() else "+$value"
        val color = if (value < 0) Colors.red.dark else Colors.green.dark

        RenderUtils.drawText(poses, x + 2, y + 5, TextComponent(valueString), color, Scaling.fit(84, 1.0f))

        RenderUtils.drawText(poses, x + 2 + 34, y + 5, stat.displayName, color, Scaling.fit(50, 1.0f))
    }

    override fun elementMouseOver(
        poses: PoseStack,
        index: Int,
        mouseX: Int,
        mouseY: Int,
        screenWidth: Int,
        screenHeight: Int
    ) {

    }

    companion object {
        private const val WIDTH = 88
        private const val HEIGHT = 112
        private const val STAT_HEIGHT = 18
    }
}
