/*
 * A spell script that, after combat damage lands, lowers one of the target's skills by a
 * percentage. It messages the caster when world.f_46443_ is true. The drop is capped so repeated
 * casts stop at a fixed fraction below the current level. Provider looks the skill up by name in
 * Skills and needs both values.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.Skills
import net.minecraft.Util
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min

class Curse(
    val targetSkill: SkillBase,
    val percentage: Double
) : SpellScript {
    override fun onCombatEntityPost(context: SpellContext, target: LivingEntity, amount: Float) {
        val skill = target.rsmc.skills[targetSkill]

        // Lower by the percentage of the effective level, but never below that percentage off the current level
        val effectiveLevel = skill.effectiveLevel
        // Example with percentage 0.1, effective 50 and current 50: levelsToLower is 5 and
        // minimumLevel is 45, so boost is 5. A second cast at effective 45 gives min(0, 5), so
        // boost is 0 and the "can't be lowered" message is sent instead.
        val levelsToLower = ceil(effectiveLevel * percentage)
        val currentLevel = skill.currentLevel
        val minimumLevel = floor(currentLevel * (1 - percentage))

        val boost = min(effectiveLevel - minimumLevel, levelsToLower).toInt()

        val (caster, world) = context

        if (boost <= 0) {
            if (world.f_46443_) {
                caster.m_6352_(
                    TranslatableComponent(
                        "The target's %s can't be lowered any further with this spell!",
                        targetSkill.displayName
                    ), Util.f_137441_
                )
            }

            return
        }

        // A negative boost lowers the level, and the message below reads the effective level after
        // this change.
        skill.boostLevel(-boost)

        if (world.f_46443_) {
            caster.m_6352_(
                TranslatableComponent("You lowered the target's %s to %s", targetSkill.displayName, skill.effectiveLevel),
                Util.f_137441_
            )
        }
    }

    override fun getProperties(): Map<String, Any?>
        = propMap(::targetSkill, ::percentage)

    class Provider(val targetSkill: String?, val percentage: Double?) : BuiltinProvider<Curse> {
        override fun getScript(manager: PluginManager): Curse? {
            // A missing or unknown skill name, or a missing percentage, yields null instead of a
            // script.
            return Curse(
                targetSkill = Skills[targetSkill ?: return null] ?: return null,
                percentage = percentage ?: return null
            )
        }
    }
}
