/*
 * Lets the player pick one of the given skills from a grid of icons, then sends
 * ExpLampAcceptMessage with the lamp stack and that skill. Skills sit in rows of COLUMNS cells, 20
 * pixels each, placed by forEachSkill. Both m_6375_ and m_6305_ use it, so clicks and drawing
 * agree. The confirm button's f_93623_ starts as whether a skill is selected and is set true on
 * the first pick.
 */
package com.teltavel.rsmc.screen.explamp

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.explamp.ExpLampAcceptMessage
import com.teltavel.rsmc.screen.drawTooltip
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.GuiComponent
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.ItemStack

/** An XP lamp: click one of [skills], then confirm to rub the [lamp] for XP in it. */
class ScreenExpLamp(title: Component, private val skills: List<SkillBase>, private val lamp: ItemStack) : Screen(title) {
    private var selected: SkillBase? = null

    private val confirm = Button(0, 0, 80, 20, TranslatableComponent("gui.lamp.confirm")) {
        // With nothing selected, the handler returns before sending anything or calling m_7379_.
        RSMCPacketHandler.sendToServer(ExpLampAcceptMessage(lamp, selected ?: return@Button))
        m_7379_()
    }

    /**
     * The grid is 9 columns of 20 pixels, 180 in all, so left is half the width minus 90.
     */
    private val left get() = f_96543_ / 2 - COLUMNS * 10
    private val top get() = f_96544_ / 2 - 40

    /**
     * Index i goes to column i % COLUMNS and row i / COLUMNS. The skill at i = 10 lands in row 1,
     * column 1.
     */
    private fun forEachSkill(block: (SkillBase, Int, Int) -> Unit) = skills.forEachIndexed { i, skill ->
        block(skill, left + (i % COLUMNS) * 20, top + (i / COLUMNS) * 20)
    }

    override fun m_7856_() {
        super.m_7856_()
        confirm.f_93620_ = f_96543_ / 2 - 40
        // Sits under the last row: 10 skills give (10 + 8) / 9 = 2 rows, so the button is 40 + 8
        // pixels below top.
        confirm.f_93621_ = top + ((skills.size + COLUMNS - 1) / COLUMNS) * 20 + 8
        confirm.f_93623_ = selected != null
        m_142416_(confirm)
    }

    override fun m_6375_(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // Only 18 pixels of each 20 pixel cell count. A click in the gap selects nothing, and
        // every click still goes on to super.
        forEachSkill { skill, x, y ->
            if (mouseX >= x && mouseX < x + 18 && mouseY >= y && mouseY < y + 18) {
                selected = skill
                confirm.f_93623_ = true
            }
        }
        return super.m_6375_(mouseX, mouseY, button)
    }

    override fun m_7043_() = false

    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        m_7333_(poses)
        RenderUtils.drawText(poses, f_96543_ / 2, top - 16, f_96539_, Colors.COLOR_WHITE, align = Align.center)
        var hovered: SkillBase? = null
        forEachSkill { skill, x, y ->
            if (skill == selected) GuiComponent.m_93172_(poses, x, y, x + 18, y + 18, 0x8000FF00.toInt())
            skill.render(poses, x + 1, y + 1)
            if (mouseX in x until x + 18 && mouseY in y until y + 18) hovered = skill
        }
        super.m_6305_(poses, mouseX, mouseY, partialTicks)
        hovered?.let { drawTooltip(poses, listOf(it.displayName), mouseX, mouseY) }
    }

    companion object {
        private const val COLUMNS = 9
    }
}
