package com.teltavel.rsmc.skill.milestones

import com.teltavel.rsmc.skill.Skill
import net.minecraft.Util
import net.minecraft.network.chat.ChatType
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player

/**
 * Announces to the whole server when a player reaches a milestone level (every 10 levels).
 */
object SkillMilestones {
    private const val STEP = 10

    fun triggerMilestones(player: Player, skill: Skill) {
        val level = skill.currentLevel
        if (level % STEP != 0) return
        val message = TranslatableComponent("info.skill.milestone", player.displayName, level, skill.skillBase.displayName)
        player.m_20194_()?.m_6846_()?.m_11264_(message, ChatType.CHAT, Util.f_137441_)
    }
}
