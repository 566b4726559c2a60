package com.teltavel.rsmc.skill

/**
 * The last XP gain shown by the XP bar: [exp] gained in [skill] at game time [startTime].
 */
class SkillMessage(val skill: Skill, val exp: Double, val startTime: Long)
