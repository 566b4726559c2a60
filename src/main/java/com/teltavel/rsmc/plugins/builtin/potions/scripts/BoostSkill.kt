/*
 * A potion script that boosts one skill's level by a fixed amount plus a share of the consumer's
 * current level, and describes that boost.
 */
package com.teltavel.rsmc.plugins.builtin.potions.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.magic.potion.PotionEffectContext
import com.teltavel.rsmc.magic.potion.PotionEffectInstance
import com.teltavel.rsmc.magic.potion.PotionScript
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.scripts.BooleanMessage
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.Skills
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity

/**
 * Boosts [skill] by the potion's static potency plus its dynamic potency of the consumer's level.
 */
class BoostSkill(val skill: SkillBase) : PotionScript {
    /**
     * The dynamic part is truncated toward zero. Example: static 3, dynamic 0.1 and level 75 give
     * 3 + 7 = 10.
     */
    private fun getBoost(consumer: LivingEntity, instance: PotionEffectInstance) =
        instance.staticPotency + (instance.dynamicPotency * consumer.rsmc.skills[skill].currentLevel).toInt()

    /**
     * The boost is computed from the current level before it is applied, and the message reports
     * that same number.
     */
    override fun onConsume(context: PotionEffectContext): BooleanMessage {
        val boost = getBoost(context.consumer, context.instance)
        context.consumer.rsmc.skills[skill].boostLevel(boost)
        return BooleanMessage(true, TranslatableComponent("You boost your %s level by %s", skill.displayName, boost))
    }

    /**
     * Uses the same formula as onConsume, so the description matches what drinking would give at
     * the current level.
     */
    override fun getDescription(consumer: LivingEntity, instance: PotionEffectInstance): Component =
        TranslatableComponent("+%s %s", getBoost(consumer, instance), skill.displayName)

    override fun getProperties(): Map<String, Any?> = propMap(::skill)

    class Provider(val skill: String?) : BuiltinProvider<BoostSkill> {
        override fun getScript(manager: PluginManager): BoostSkill? {
            // A missing or unknown skill name gives no script.
            return Skills[skill ?: return null]?.let(::BoostSkill)
        }
    }
}
