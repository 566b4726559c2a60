/*
 * Pairs a skill with a required level and an XP reward, checked and paid against an entity's rsmc
 * skills. Def is the plain form, and toDef and Def.get convert between the two. The level checker
 * is either the companion's effectiveLevel or its currentLevel.
 */
package com.teltavel.rsmc.skill

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity

/**
 * One skill requirement and/or reward: [level] is needed (as read by [currentLevel], the level checker),
 * [experience] is given on completion.
 */
data class SkillData(
    val skillBase: SkillBase,
    val level: Int = 0,
    val experience: Double = 0.0,
    val currentLevel: (Skill) -> Int = effectiveLevel,
) {
    /**
     * Compares against the companion's single effectiveLevel instance, so a separately built
     * lambda counts as false even if it reads the same level.
     */
    val useEffective get() = currentLevel == effectiveLevel

    /**
     * The entity's level in the skill, as the checker reads it.
     */
    fun getLevel(entity: LivingEntity) = currentLevel(entity.rsmc.skills[skillBase])

    fun canAccess(entity: LivingEntity) = getLevel(entity) >= level

    fun onComplete(entity: LivingEntity, multiplier: Double = 1.0) {
        // Zero XP is skipped. Otherwise the XP is scaled: 25.0 at multiplier 2.0 adds 50.0.
        if (experience != 0.0) entity.rsmc.skills[skillBase].addXP(experience * multiplier, entity)
    }

    val failureText: Component
        get() = TranslatableComponent("tooltip.skill.requirement", level, skillBase.displayName).withStyle(ChatFormatting.RED)

    fun toDef() = Def(skillBase.name, level, experience, useEffective)

    fun toMapSkillDef() = MapSkillDef(level, experience, useEffective)

    class Def(val skill: String, val level: Int?, val experience: Double?, val useEffective: Boolean?) {
        // An unknown skill name gives null. Missing fields default to level 0, no XP and the
        // effective level checker.
        fun get(): SkillData? = Skills[skill]?.let {
            SkillData(it, level ?: 0, experience ?: 0.0, getLevelChecker(useEffective ?: true))
        }
    }

    companion object {
        val currentLevel: (Skill) -> Int = Skill::currentLevel
        val effectiveLevel: (Skill) -> Int = Skill::effectiveLevel

        fun getLevelChecker(useEffective: Boolean) = if (useEffective) effectiveLevel else currentLevel
    }
}
