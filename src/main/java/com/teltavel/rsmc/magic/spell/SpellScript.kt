package com.teltavel.rsmc.magic.spell

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import com.teltavel.rsmc.plugins.api.script.getPolyFloat
import com.teltavel.rsmc.plugins.api.script.getPolyString
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity

/**
 * Interface for spell scripts
 *
 * For documentation purposes, we consider players to be the caster, and entities to
 * be the target of the spell.
 */
interface SpellScript : BaseScript {
    /**
     * @param context the spell context
     * @return the failure message to display to the player, or null for none
     */
    fun getFailureMessage(context: SpellContext): String? {
        return null
    }

    /**
     * Determines whether the spell should be cast or not.
     * @param context the spell context
     * @return true if the spell should be cast, false otherwise
     */
    fun shouldSpellBeCast(context: SpellContext): Boolean {
        return true
    }

    /**
     * Called when the spell has been cast.
     * @param context the spell context
     * @return true by default; the script's result otherwise
     */
    fun onSpellCast(context: SpellContext): Boolean {
        return true
    }

    /**
     * Callback for when the spell projectile is updated.
     * @param context the spell context
     */
    fun onProjectileUpdate(context: SpellContext) {}

    /**
     * Callback for when the spell projectile expires.
     * @param context the spell context
     */
    fun onSpellExpired(context: SpellContext) {}

    /**
     * Called when the spell projectile impacts a block.
     * @param context the spell context
     * @param pos the block position that was hit
     * @return true by default; the script's result otherwise
     */
    fun onImpactBlock(context: SpellContext, pos: BlockPos): Boolean {
        return true
    }

    /**
     * Called when the spell's combat logic is run
     * @param context the spell context
     * @param target the target of the spell
     * @return a float representing how much damage to deal to the target, -1 by default
     */
    fun onCombatEntity(context: SpellContext, target: LivingEntity): Float {
        return -1f
    }

    /**
     * Called after the combat logic is run on the target
     * @param context the spell context
     * @param target the target of the spell
     * @param amount the amount of damage dealt to the target
     */
    fun onCombatEntityPost(context: SpellContext, target: LivingEntity, amount: Float) {}


    /**
     * Called when the spell lands on an affected entity.
     * @param context the spell context
     * @param target the entity that was hit
     * @return true if the spell should be allowed on that entity
     */
    fun onImpactEntity(context: SpellContext, target: Entity): Boolean {
        return true
    }

    class Wrapped(val script: InvocableScript): SpellScript {
        private fun call(ctx: SpellContext, function: String, vararg args: Pair<String, Any?>): Any? {
            return script.invokeIfPresent(function) {
                ctx.argsWith(*args)
            }
        }

        override fun getFailureMessage(context: SpellContext): String? {
            return call(context, "getFailureMessage")?.getPolyString()
        }

        override fun shouldSpellBeCast(context: SpellContext): Boolean {
            return call(context, "shouldSpellBeCast")?.getPolyBoolean() ?: true
        }

        override fun onSpellCast(context: SpellContext): Boolean {
            return call(context, "onSpellCast")?.getPolyBoolean() ?: true
        }

        override fun onProjectileUpdate(context: SpellContext) {
            call(context, "onProjectileUpdate")
        }

        override fun onSpellExpired(context: SpellContext) {
            call(context, "onSpellExpired")
        }

        override fun onImpactBlock(context: SpellContext, pos: BlockPos): Boolean {
            return call(context, "onImpactBlock", "pos" to pos)
                ?.getPolyBoolean() ?: true
        }

        override fun onCombatEntity(context: SpellContext, target: LivingEntity): Float {
            return call(context, "onCombatEntity", "target" to target)
                ?.getPolyFloat() ?: -1f
        }

        override fun onCombatEntityPost(context: SpellContext, target: LivingEntity, amount: Float) {
            call(context, "onCombatEntityPost", "target" to target, "amount" to amount)
        }

        override fun onImpactEntity(context: SpellContext, target: Entity): Boolean {
            return call(context, "onImpactEntity", "target" to target)
                ?.getPolyBoolean() ?: true
        }
    }
}
