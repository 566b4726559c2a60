/*
 * Plain screen driven by the client-side SlayerManager. m_7856_ builds the buttons for one of two
 * modes. With no assignment, there is one button per task the gem offers, and clicking it sends
 * that task's index. With an assignment, there is a pin toggle and a cancel button. Rendering
 * writes the title, points and current task before super draws the buttons.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.data.SlayerManager
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.slayer.CancelSlayerTaskMessage
import com.teltavel.rsmc.packets.slayer.SelectSlayerTaskMessage
import com.teltavel.rsmc.packets.slayer.TogglePinAssignmentMessage
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent

/**
 * A slayer gem's menu: pick one of the gem's tasks ([key]), or, with a task assigned, see it, pin it to the HUD
 * or cancel it for points.
 */
class ScreenSlayer(private val slayer: SlayerManager, title: Component, private val key: String) : Screen(title) {

    override fun m_7856_() {
        super.m_7856_()
        val x = f_96543_ / 2 - 75
        val y = f_96544_ / 2 - 40
        if (slayer.currentAssignment == null) {
            // The index is kept even for skipped entries, whether from a null id or an unknown
            // task. This keeps each button's position and the index it sends aligned with the
            // gem's list, leaving a gap for each skip.
            slayer.getAvailableTasks(key).forEachIndexed { index, taskId ->
                val task = taskId?.let { SlayerTasks[it] } ?: return@forEachIndexed
                m_142416_(Button(x, y + index * 24, 150, 20, TextComponent(task.displayName)) {
                    RSMCPacketHandler.sendToServer(SelectSlayerTaskMessage(key, index))
                    m_7379_()
                })
            }
            return
        }
        m_142416_(Button(x, y + 24, 150, 20, pinTitle()) {
            // The local flag flips first, so both the message and the new label carry the new
            // value.
            slayer.pinAssignment = !slayer.pinAssignment
            RSMCPacketHandler.sendToServer(TogglePinAssignmentMessage(slayer.pinAssignment))
            it.m_93666_(pinTitle())
        })
        // Cancels locally, tells the server, then closes the screen; the button's f_93623_ flag is
        // set from canCancelAssignment().
        m_142416_(Button(x, y + 48, 150, 20, TranslatableComponent("gui.slayer.cancel")) {
            slayer.cancelAssignment()
            RSMCPacketHandler.sendToServer(CancelSlayerTaskMessage)
            m_7379_()
        }).f_93623_ = slayer.canCancelAssignment()
    }

    private fun pinTitle() = TranslatableComponent(if (slayer.pinAssignment) "gui.slayer.unpin" else "gui.slayer.pin")

    override fun m_7043_() = false

    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        m_7333_(poses)
        val centerX = f_96543_ / 2
        val top = f_96544_ / 2 - 70
        RenderUtils.drawText(poses, centerX, top, f_96539_, Colors.COLOR_WHITE, align = Align.center)
        RenderUtils.drawText(poses, centerX, top + 12, TranslatableComponent("gui.slayer.points", slayer.slayerPoints), Colors.yellow.base, align = Align.center)
        slayer.currentAssignment?.let { assignment ->
            val name = assignment.slayerTask?.displayName ?: assignment.taskId
            RenderUtils.drawText(poses, centerX, top + 34, TranslatableComponent("gui.slayer.task", name, assignment.remaining), Colors.COLOR_WHITE, align = Align.center)
        }
        // Called last so the buttons are drawn over the text.
        super.m_6305_(poses, mouseX, mouseY, partialTicks)
    }
}
