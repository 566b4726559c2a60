/*
 * Defines optional hooks for a potion effect: one for drinking, one for right-clicking a block,
 * and one for a description tailored to each consumer. Each hook returns null by default. Wrapped
 * backs these hooks with an InvocableScript. It calls the script function of the same name, if
 * present, and passes named arguments from a lambda. Action hooks expect the script to return a
 * JSON string, which is parsed with the plugin manager's Gson into a BooleanMessage.Provider and
 * then unwrapped. Missing or unparsable results log warnings and become null.
 */
package com.teltavel.rsmc.magic.potion

import com.google.gson.JsonSyntaxException
import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyString
import com.teltavel.rsmc.scripts.BooleanMessage
import com.teltavel.rsmc.scripts.getArgs
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity

interface PotionScript : BaseScript {
    /**
     * Called when the consumer drinks this potion
     */
    fun onConsume(context: PotionEffectContext): BooleanMessage? {
        // The null default lets an implementer override only the hooks it needs.
        return null
    }

    /**
     * Called when the consumer attempts to right-click on a block with the potion
     */
    fun onUse(context: PotionEffectContext, pos: BlockPos): BooleanMessage? {
        return null
    }

    /**
     * Returns a description of the effect for a particular consumer
     */
    fun getDescription(consumer: LivingEntity, instance: PotionEffectInstance): Component? = null

    class Wrapped(
        private val script: InvocableScript
    ) : PotionScript {
        override fun onConsume(context: PotionEffectContext): BooleanMessage? {
            // The script sees the arguments under the names consumer, world and instance, and
            // onUse adds pos as well.
            return getResult("onConsume") {
                listOf("consumer" to context.consumer, "world" to context.world, "instance" to context.instance).getArgs()
            }
        }

        override fun onUse(context: PotionEffectContext, pos: BlockPos): BooleanMessage? {
            return getResult("onUse") {
                listOf("consumer" to context.consumer, "world" to context.world, "instance" to context.instance, "pos" to pos).getArgs()
            }
        }

        override fun getDescription(consumer: LivingEntity, instance: PotionEffectInstance): Component? {
            // Descriptions skip JSON parsing. The returned string becomes the TextComponent text
            // as it is, and a null at any step gives null.
            return script.invokeIfPresent("getDescription") {
                listOf("consumer" to consumer, "instance" to instance).getArgs()
            }?.getPolyString()?.let(::TextComponent)
        }

        /**
         * Shared by both action hooks. The outer ?.booleanMessage unwraps the parsed provider, so
         * an absent function, a non-string result and bad JSON all end as null.
         */
        private fun getResult(name: String, args: () -> Map<String, Any?>): BooleanMessage? {
            return script.invokeIfPresent(name, args)?.let { result ->
                result.getPolyString().let { str ->
                    if (str == null) {
                        LOGGER.warn("Attempted to deserialize value from script; execution did not return a string")
                        null
                    } else {
                        try {
                            RSMCPlugins.pluginManager.gson.fromJson(str, BooleanMessage.Provider::class.java)
                        } catch (e: JsonSyntaxException) {
                            LOGGER.warn("Attempted to deserialize value from script; execution did not return a valid stringified object")
                            // Also logs the parser's own message, which points at the malformed
                            // part.
                            LOGGER.warn(e.message)
                            null
                        }
                    }
                }
            }?.booleanMessage
        }
    }
}
