/*
 * Draws a pinned slayer assignment in the HUD overlay. The task icon sits at the left, the task
 * name beside it, and the remaining count below the name, all moved down by yOffset.
 */
package com.teltavel.rsmc.skill.slayer

import com.teltavel.rsmc.skill.TrackedOverlay
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.Font
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.player.Player
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

/**
 * The pinned slayer assignment on the HUD: its task's icon, name and the kills left.
 */
class TrackedSlayerAssignment(val assignment: SlayerAssignment?) : TrackedOverlay {
    @OnlyIn(Dist.CLIENT)
    override fun render(player: Player, poses: PoseStack, font: Font, yOffset: Int) {
        // Draws nothing when there is no assignment or the assignment has no task.
        val task = assignment?.slayerTask ?: return
        RenderUtils.drawItemStack(task.itemIcon, 4, yOffset + 4)
        font.m_92750_(poses, task.displayName, 24f, 4f + yOffset, 0xFFFFFF)
        // The remaining count is shown as plain text, not a translated string.
        RenderUtils.drawText(poses, 24, 14 + yOffset, TextComponent("${assignment.remaining}"))
    }
}
