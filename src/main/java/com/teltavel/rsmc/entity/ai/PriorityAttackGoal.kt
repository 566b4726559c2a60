package com.teltavel.rsmc.entity.ai

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.entity.aiming.TargetedProjectileHeading
import com.teltavel.rsmc.item.RangedWeapon
import com.teltavel.rsmc.item.RangedWeaponHelper
import com.teltavel.rsmc.magic.spell.MagicUtils
import java.util.EnumSet
import kotlin.math.pow
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.ai.goal.Goal

/**
 * A mob's attack on its target: a variant that casts spells casts them, a held ranged weapon shoots, both
 * from within [range]; otherwise the mob closes in at [speed] and hits in melee (the combat handler keeps
 * the RSMC attack cooldown).
 */
class PriorityAttackGoal(private val mob: Mob, private val speed: Double, private val range: Double) : Goal() {
    private var meleeDelay = 0

    init {
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK))
    }

    override fun canUse() = mob.target?.m_6084_() == true

    override fun stop() = mob.m_21573_().m_26573_()

    override fun tick() {
        val target = mob.target ?: return
        if (meleeDelay > 0) meleeDelay--
        val distanceSqr = mob.m_20280_(target)
        if (distanceSqr <= range * range && attackFromRange(target)) {
            mob.m_21573_().m_26573_()
            return
        }
        mob.m_21573_().m_5624_(target, speed)
        val reach = (mob.bbWidth * 2.0).pow(2) + target.bbWidth
        if (distanceSqr <= reach && meleeDelay <= 0) {
            meleeDelay = 20
            mob.m_6674_(InteractionHand.MAIN_HAND)
            mob.m_7327_(target)
        }
    }

    // True if the mob fights from where it stands
    private fun attackFromRange(target: LivingEntity): Boolean {
        val variant = mob.rsmc.variant
        if (variant?.usesMagic == true) {
            val spell = variant.selectSpell(mob, target, mob.f_19853_, mob.m_21187_()) ?: return false
            MagicUtils.castMobSpell(mob, target, spell)
            return true
        }
        val stack = mob.m_21205_()
        if (stack.m_41720_() !is RangedWeapon) return false
        RangedWeaponHelper.useAttack(stack, mob, mob.f_19853_, TargetedProjectileHeading(mob))
        return true
    }
}
