/*
 * Shows a grid of every skill in Skills with its effective and current level, and switches to that
 * skill's guide list when it is clicked. The screen's state is skill, category and guideList. open
 * sets all three and reruns init, so m_7856_ rebuilds the buttons for the new state. With no skill
 * open, that means two total-leaderboard buttons. With a skill open, it means previous, category
 * and next buttons. Clicks reach guideList first, then the grid. Closing while a skill is open
 * returns to the grid instead of closing the screen.
 */
package com.teltavel.rsmc.screen.skills

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.TrackSkillMessage
import com.teltavel.rsmc.packets.leaderboard.RequestSkillLeaderboard
import com.teltavel.rsmc.packets.leaderboard.RequestTotalLeaderboard
import com.teltavel.rsmc.screen.RSMCGuiScrollingList
import com.teltavel.rsmc.screen.drawTooltip
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.Leaderboards
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent

/**
 * The player's skills by their icon position. Click a skill for its guides (by category), shift-click to
 * track it on the HUD, right-click for its leaderboard; the buttons below open the total leaderboards.
 */
class ScreenSkills(title: Component) : Screen(title) {
    private var skill: SkillBase? = null
    private var category = 0
    private var guideList: GuideList? = null

    /**
     * Centres eight cells of CELL (48) pixels, so left is half the width minus 192.
     */
    private val left get() = f_96543_ / 2 - 8 * CELL / 2
    private val top get() = f_96544_ / 2 - 70

    /**
     * Empty when no skill is open.
     */
    private val categories get() = skill?.skillGuide?.getCategories() ?: emptyList()

    private inline fun forEachSkill(block: (SkillBase, Int, Int) -> Unit) = Skills.forEach {
        // coordinates.second picks the column (CELL wide) and coordinates.first the row (24 tall).
        // This is the same pair SkillBase.render uses to find the icon.
        block(it, left + it.coordinates.second * CELL, top + it.coordinates.first * 24)
    }

    private fun open(skill: SkillBase?, category: Int = 0) {
        this.skill = skill
        this.category = category
        // A category index outside the list falls back to the empty string as the category name.
        guideList = skill?.let { GuideList(it, it.skillGuide.getGuides(categories.getOrElse(category) { "" })) }
        // Reruns init so that m_7856_ rebuilds the widgets for the new state. The !! throws if
        // f_96541_ is null.
        init(f_96541_!!, f_96543_, f_96544_)
    }

    override fun m_7856_() {
        super.m_7856_()
        val y = top + 150
        if (skill == null) {
            m_142416_(Button(f_96543_ / 2 - 102, y, 100, 20, TranslatableComponent("gui.leaderboard.level")) {
                RSMCPacketHandler.sendToServer(RequestTotalLeaderboard(Leaderboards.Type.LEVEL))
            })
            m_142416_(Button(f_96543_ / 2 + 2, y, 100, 20, TranslatableComponent("gui.leaderboard.experience")) {
                RSMCPacketHandler.sendToServer(RequestTotalLeaderboard(Leaderboards.Type.EXPERIENCE))
            })
            return
        }
        // mod keeps the index in 0 until size and wraps around: with 3 categories, pressing < at 0
        // gives 2, and pressing > at 2 gives 0.
        m_142416_(Button(f_96543_ / 2 - 100, y, 20, 20, TextComponent("<")) { open(skill, (category - 1).mod(categories.size)) })
        // The middle button only shows the category name. Its handler does nothing.
        m_142416_(Button(f_96543_ / 2 - 76, y, 152, 20, TranslatableComponent(categories.getOrElse(category) { "" })) {})
        m_142416_(Button(f_96543_ / 2 + 80, y, 20, 20, TextComponent(">")) { open(skill, (category + 1).mod(categories.size)) })
    }

    override fun m_7379_() {
        // With a skill open, this goes back to the grid through open(null), which also drops
        // guideList.
        if (skill != null) open(null) else super.m_7379_()
    }

    override fun m_7043_() = false

    /**
     * Scrolling only reaches guideList. Without one, the event is reported as not handled.
     */
    override fun m_6050_(mouseX: Double, mouseY: Double, amount: Double): Boolean =
        guideList?.mouseScrolled(left, top, mouseX, mouseY, amount) ?: false

    override fun m_6375_(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // An open guide list gets the click first. If it claims the click, the grid is not
        // checked.
        guideList?.let { if (it.mouseClicked(button)) return true }
        // The grid only reacts while no skill is open. Each hit box is CELL - 2 by 22 pixels,
        // matching the hover test in m_6305_.
        if (skill == null) forEachSkill { skill, x, y ->
            if (mouseX < x || mouseX >= x + CELL - 2 || mouseY < y || mouseY >= y + 22) return@forEachSkill
            // Button 1 asks for the skill's leaderboard. With m_96638_() true, tracking is flipped
            // locally and the server is told. Any other click opens the skill's guides.
            when {
                button == 1 -> RSMCPacketHandler.sendToServer(RequestSkillLeaderboard(skill))
                m_96638_() -> {
                    f_96541_?.f_91074_?.rsmc?.skills?.toggleTracked(skill)
                    RSMCPacketHandler.sendToServer(TrackSkillMessage(skill.name))
                }
                else -> open(skill)
            }
            // forEachSkill is inline, so this return leaves m_6375_ itself, and the rest of the
            // grid is skipped.
            return true
        }
        return super.m_6375_(mouseX, mouseY, button)
    }

    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        m_7333_(poses)
        RenderUtils.drawText(poses, f_96543_ / 2, top - 14, skill?.displayName ?: f_96539_, Colors.COLOR_WHITE, align = Align.center)
        super.m_6305_(poses, mouseX, mouseY, partialTicks)
        // With a guide list open, the grid, the total and the tooltip are not drawn.
        guideList?.let {
            it.drawScreen(poses, left, top, mouseX, mouseY, f_96543_, f_96544_)
            return
        }
        // Nothing more is drawn when the client has no player.
        val skills = Minecraft.m_91087_().f_91074_?.rsmc?.skills ?: return
        var hovered: SkillBase? = null
        forEachSkill { skill, x, y ->
            val level = skills[skill]
            skill.render(poses, x, y + 3)
            // Shows effective over current level, for example 12/10 when the effective level is 2
            // above the current one.
            RenderUtils.drawText(poses, x + 18, y + 7, TextComponent("${level.effectiveLevel}/${level.currentLevel}"), Colors.yellow.base)
            if (mouseX in x until x + CELL - 2 && mouseY in y until y + 22) hovered = skill
        }
        // The total adds up current levels, not effective ones.
        RenderUtils.drawText(poses, f_96543_ / 2, top + 78, TranslatableComponent("gui.skills.total", Skills.sumOf { skills[it].currentLevel }), Colors.COLOR_WHITE, align = Align.center)
        hovered?.let {
            val level = skills[it]
            drawTooltip(poses, listOf(
                it.displayName,
                TranslatableComponent("gui.skills.experience", level.totalExperience.toLong()),
                TranslatableComponent("gui.skills.next", level.expTilNextLevel.toLong()),
            ), mouseX, mouseY)
        }
    }

    /** A skill's guides in one category: icon, title and level; shift-hover shows the guide's tooltip. */
    private inner class GuideList(private val skill: SkillBase, private val guides: List<Guide>) :
        RSMCGuiScrollingList(8 * CELL / 2 - 110, 0, 220, 144, 18) {

        override fun getSize() = guides.size

        /**
         * An index out of range, a missing player or a null onClick all do nothing.
         */
        override fun elementClicked(index: Int, button: Int) {
            val player = Minecraft.m_91087_().f_91074_ ?: return
            guides.getOrNull(index)?.onClick?.invoke(button, player)
        }

        override fun renderElement(poses: PoseStack, index: Int, x: Int, y: Int) {
            val guide = guides.getOrNull(index) ?: return
            // A guide is unlocked once the current level reaches its level. Without player data
            // the level counts as 0, so the number shows red unless the guide's level is 0 or
            // less.
            val unlocked = (Minecraft.m_91087_().f_91074_?.rsmc?.skills?.get(skill)?.currentLevel ?: 0) >= guide.getLevel(skill)
            guide.icon.render(poses, x + 1, y + 1)
            RenderUtils.drawText(poses, x + 22, y + 5, TextComponent("${guide.getLevel(skill)}"), if (unlocked) Colors.green.base else Colors.red.base)
            RenderUtils.drawText(poses, x + 46, y + 5, guide.title, Colors.COLOR_WHITE)
        }

        override fun elementMouseOver(poses: PoseStack, index: Int, mouseX: Int, mouseY: Int, screenWidth: Int, screenHeight: Int) {
            val guide = guides.getOrNull(index) ?: return
            guide.tooltip.render(poses, mouseX, mouseY, screenWidth, screenHeight, 0xF0100010.toInt(), 0x505000FF, 0x5028007F)
        }
    }

    companion object {
        private const val CELL = 48
    }
}
