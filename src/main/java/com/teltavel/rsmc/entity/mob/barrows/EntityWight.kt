package com.teltavel.rsmc.entity.mob.barrows

import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

/**
 * A Barrows brother: hunts players and fights back; its levels, gear and spells come from its mob variant,
 * its attack from the PriorityAttackGoal every mob with attack damage gets.
 */
abstract class EntityWight(type: EntityType<out EntityWight>, level: Level) : Monster(type, level) {
    override fun m_8099_() {
        f_21345_.m_25352_(1, RandomSwimmingGoal(this, 1.0, 10))
        f_21345_.m_25352_(3, WaterAvoidingRandomStrollGoal(this, 0.8))
        f_21345_.m_25352_(4, LookAtPlayerGoal(this, Player::class.java, 8.0f))
        f_21345_.m_25352_(4, RandomLookAroundGoal(this))
        f_21346_.m_25352_(1, NearestAttackableTargetGoal(this, Player::class.java, true))
        f_21346_.m_25352_(1, HurtByTargetGoal(this))
    }
}
