package com.teltavel.rsmc.plugins.json.common

import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills

/**
 * One skill's requirement in a plugin, keyed by the skill's name.
 */
class MapSkillDef(val level: Int?, val experience: Double?, val useEffective: Boolean?) {
    fun required(skill: String, out: SkillRequirements) {
        out.require(Skills[skill] ?: return, level ?: 0, experience ?: 0.0, useEffective ?: true)
    }
}
