/*
 * Lets a spell book report why a cast fails. The default reports no message, while Wrapped calls
 * the script's getFailureMessage function if it exists and converts its result to a string.
 */
package com.teltavel.rsmc.magic.spellbook

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyString
import com.teltavel.rsmc.scripts.getArgs
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

interface SpellBookScript : BaseScript {
    fun getFailureMessage(caster: LivingEntity, world: Level): String? = null

    class Wrapped(private val script: InvocableScript) : SpellBookScript {
        override fun getFailureMessage(caster: LivingEntity, world: Level): String? {
            // A null result from the call passes through as null rather than being converted, so a
            // missing function falls back to no message.
            return script.invokeIfPresent("getFailureMessage") {
                listOf("caster" to caster, "world" to world).getArgs()
            }?.getPolyString()
        }
    }
}
