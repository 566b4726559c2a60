/*
 * Adds a Slayer level requirement, taken from the kit's level, to a skill-requirement builder.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills

class GemItemKitClosure4x1x1(private val kit: GemItemKit) : (SkillRequirements.Companion.Builder) -> Unit {
    override fun invoke(s: SkillRequirements.Companion.Builder) {
        s.lvl(Skills.SLAYER, kit.level)
    }
}
