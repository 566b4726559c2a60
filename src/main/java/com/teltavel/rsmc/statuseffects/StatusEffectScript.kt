/*
 * Hooks a status effect runs on: a check before applying, an applied hook, a periodic tick and an
 * expired hook. Wrapped forwards each hook to the script function of the same name, only when the
 * script defines it.
 */
package com.teltavel.rsmc.statuseffects

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import com.teltavel.rsmc.scripts.getArgs
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

interface StatusEffectScript : BaseScript {
    fun shouldEffectBeApplied(target: LivingEntity, world: Level): Boolean = true

    /** Called every [StatusEffectInstance.spacing] ticks while the effect is active. */
    fun tick(context: StatusEffectContext) {}

    fun onEffectApplied(context: StatusEffectContext) {}

    fun onEffectExpired(context: StatusEffectContext) {}

    class Wrapped(private val script: InvocableScript) : StatusEffectScript {
        /**
         * A missing function or a non-boolean result lets the effect apply.
         */
        override fun shouldEffectBeApplied(target: LivingEntity, world: Level): Boolean =
            script.invokeIfPresent("shouldEffectBeApplied") { listOf("target" to target, "world" to world).getArgs() }
                ?.getPolyBoolean() ?: true

        override fun tick(context: StatusEffectContext) = call("tick", context)

        override fun onEffectApplied(context: StatusEffectContext) = call("onEffectApplied", context)

        override fun onEffectExpired(context: StatusEffectContext) = call("onEffectExpired", context)

        /**
         * The three lifecycle hooks share this call, so each receives the same target, world and
         * instance arguments. Any return value is ignored.
         */
        private fun call(name: String, context: StatusEffectContext) {
            script.invokeIfPresent(name) {
                listOf("target" to context.target, "world" to context.world, "instance" to context.instance).getArgs()
            }
        }
    }
}
