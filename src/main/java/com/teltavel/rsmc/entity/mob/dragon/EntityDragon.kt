/*
 * Serves as the shared base for dragon mobs: a Monster that is also a GeckoLib animatable,
 * choosing among looping idle and walk clips and a one-shot attack clip whenever its controller
 * asks. Goals come from m_8099_, plus a player-targeting goal added in init only when the
 * constructor's aggressive flag is true. Subclasses supply m_6100_ and their own companion
 * attribute builders, while sounds and m_6121_ are fixed here.
 */
package com.teltavel.rsmc.entity.mob.dragon

import com.teltavel.rsmc.entity.mob.AttributeCreator
import net.minecraft.sounds.SoundEvent
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import software.bernie.geckolib3.core.IAnimatable
import software.bernie.geckolib3.core.IAnimationTickable
import software.bernie.geckolib3.core.PlayState
import software.bernie.geckolib3.core.builder.AnimationBuilder
import software.bernie.geckolib3.core.controller.AnimationController
import software.bernie.geckolib3.core.event.predicate.AnimationEvent
import software.bernie.geckolib3.core.manager.AnimationData
import software.bernie.geckolib3.core.manager.AnimationFactory

abstract class EntityDragon(type: EntityType<out EntityDragon>, world: Level, private val aggressive: Boolean) :
    Monster(type, world), IAnimatable, IAnimationTickable {
    /**
     * One factory per instance, handed back to GeckoLib by getFactory.
     */
    private val factory = AnimationFactory(this)
    /**
     * Looping clips (true) replay until replaced; the attack clip (false) plays once.
     */
    private val idle = AnimationBuilder().addAnimation("idle", true)
    private val walk = AnimationBuilder().addAnimation("walk", true)
    private val attack = AnimationBuilder().addAnimation("attack", false)
    private val attack2 = AnimationBuilder().addAnimation("attack2", false)

    init {
        // Priority 1 places this beside HurtByTargetGoal in the same f_21346_ selector; both shown
        // subclasses pass false, so they never get it.
        if (aggressive) this.f_21346_.m_25352_(1, NearestAttackableTargetGoal(this, Player::class.java, true))
    }

    private fun <ENTITY : IAnimatable?> predicate(event: AnimationEvent<ENTITY>): PlayState {
        // f_20911_ is checked first, so attacking overrides walking; a moving entity that is not
        // attacking gets walk, otherwise idle.
        val animationBuilder = if (this.f_20911_) attack else if (event.isMoving) walk else idle
        event.controller.setAnimation(animationBuilder)
        // Returning CONTINUE on every call keeps the controller running, so the clip is chosen
        // again whenever predicate is called.
        return PlayState.CONTINUE
    }

    override fun registerControllers(data: AnimationData) {
        // 5f is the transition length used when blending between clips; ::predicate is the
        // callback that picks the clip.
        val cont = AnimationController(this, "controller", 5f, ::predicate)
        data.addAnimationController(cont)
    }

    override fun getFactory() = this.factory

    override fun tickTimer(): Int {
        // GeckoLib's tick-based timing reads this counter from the entity.
        return f_19797_
    }

    override fun m_8099_() {
        // Lower numbers win in the goal selector; the two look goals share priority 4.
        f_21345_.m_25352_(1, RandomSwimmingGoal(this, 1.0, 10))
        this.f_21345_.m_25352_(3, WaterAvoidingRandomStrollGoal(this, 0.8))
        f_21345_.m_25352_(4, LookAtPlayerGoal(this, Player::class.java, 8.0f))
        f_21345_.m_25352_(4, RandomLookAroundGoal(this))
        this.f_21346_.m_25352_(1, HurtByTargetGoal(this))
    }

    companion object : AttributeCreator {
        override fun createAttributes(): AttributeSupplier.Builder {
            return Mob.m_21552_()
                .m_22268_(Attributes.f_22281_, 1.0)
                .m_22268_(Attributes.f_22276_, 10.0)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22277_, 16.0)
        }
    }

    override fun m_7515_(): SoundEvent? {
        return SoundEvents.f_11894_
    }

    override fun m_7975_(damageSourceIn: DamageSource): SoundEvent? {
        return SoundEvents.f_11895_
    }

    override fun m_5592_(): SoundEvent? {
        return SoundEvents.f_11895_
    }

    override fun m_6121_(): Float {
        return 0.25F
    }
}
