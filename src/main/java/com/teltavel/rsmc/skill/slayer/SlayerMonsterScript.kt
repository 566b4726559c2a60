/*
 * Sets the hook through which a script can rule on an attack against a Slayer monster. A null
 * answer means "no opinion". Wrapped adapts a generic InvocableScript: it calls its attemptAttack
 * function with named arguments and expects a JSON string back. It parses that string into a
 * BooleanMessage.Provider and returns its booleanMessage. Any missing or unusable result becomes
 * null, so SlayerMonster.attemptAttack ignores it.
 */
package com.teltavel.rsmc.skill.slayer

import com.google.gson.JsonSyntaxException
import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyString
import com.teltavel.rsmc.scripts.BooleanMessage
import com.teltavel.rsmc.scripts.getArgs
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

interface SlayerMonsterScript : BaseScript {
    /**
     * The default returns null, so a script that does not override this is filtered out by the
     * caller's mapNotNull.
     */
    fun attemptAttack(attacker: LivingEntity, victim: LivingEntity, world: Level): BooleanMessage? {
        return null
    }

    class Wrapped(private val script: InvocableScript): SlayerMonsterScript {
        override fun attemptAttack(attacker: LivingEntity, victim: LivingEntity, world: Level): BooleanMessage? {
            return script.invokeIfPresent("attemptAttack") {
                listOf("attacker" to attacker, "victim" to victim, "world" to world).getArgs()
            }?.let { result ->
                val stringified = result.getPolyString()
                // A result that is not a string is logged and treated as no answer.
                if (stringified == null) {
                    LOGGER.warn("Attempted to deserialize value from script; execution did not return a string")
                    null
                } else try {
                    RSMCPlugins.pluginManager.gson.fromJson(stringified, BooleanMessage.Provider::class.java)
                } catch (e: JsonSyntaxException) {
                    LOGGER.warn("Attempted to deserialize value from script; execution did not return a valid stringified object")
                    LOGGER.warn(e.message)
                    null
                }
            }?.booleanMessage
        }
    }
}
