/*
 * Chooses the spell this mob variant casts at another entity by checking conditions in a fixed
 * priority order and returning the first match. Low own health comes first, then the target's
 * skills and poison state, with fireBlast as the fallback.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.mobvariant.MobVariantScript
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.SkillSet
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.statuseffects.hasStatusEffect
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level
import java.util.Random

class AhrimSpellSelect : MobVariantScript {

    override val usesMagic = true

    override fun selectSpell(self: LivingEntity, other: LivingEntity, world: Level, random: Random): MagicSpell? {
        // Below a quarter of max health, for example 9 of 40, bloodRush wins over every other
        // check.
        if (self.health < self.maxHealth / 4) return MagicSpells["bloodRush"]

        val skills = other.rsmc.skills

        getSkillSpell(skills, Skills.DEFENCE, "curse")?.let { return it }

        // smokeRush is chosen only when the target has neither effect.
        if (listOf("antipoison", "poison").none(other::hasStatusEffect)) return MagicSpells["smokeRush"]

        getSkillSpell(skills, Skills.ATTACK, "confuse")?.let { return it }
        getSkillSpell(skills, Skills.STRENGTH, "weaken")?.let { return it }

        return MagicSpells["fireBlast"]
    }

    private fun getSkillSpell(skills: SkillSet, skill: SkillBase, name: String): MagicSpell? {
        return if (skills[skill].isNotLowered) MagicSpells[name] else null
    }

    /**
     * A skill whose effective level is below its current level counts as lowered, so the matching
     * debuff spell is skipped.
     */
    private val Skill.isNotLowered get() = effectiveLevel >= currentLevel
}
