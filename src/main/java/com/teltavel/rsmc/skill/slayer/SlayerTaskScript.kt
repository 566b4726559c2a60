/*
 * Script hooks for slayer tasks: a check on whether a task may be given to an entity, and an
 * optional line for the task's guide entry. Wrapped forwards both hooks by function name to an
 * invocable script.
 */
package com.teltavel.rsmc.skill.slayer

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import com.teltavel.rsmc.plugins.api.script.getPolyString
import com.teltavel.rsmc.plugins.api.script.invokeWithList
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity

interface SlayerTaskScript : BaseScript {
    /**
     * Whether the task may be given to [entity].
     */
    fun isValid(entity: LivingEntity): Boolean = true

    /**
     * A line for the task's guide entry.
     */
    fun getDescription(): Component? = null

    class Wrapped(private val script: InvocableScript) : SlayerTaskScript {
        /**
         * If the script returns no boolean, the task counts as valid.
         */
        override fun isValid(entity: LivingEntity) =
            script.invokeWithList("isValid") { listOf("entity" to entity) }.getPolyBoolean() ?: true

        /**
         * A string result becomes a plain, untranslated TextComponent. No string means no
         * description line.
         */
        override fun getDescription() =
            script.invokeWithList("getDescription") { emptyList() }.getPolyString()?.let(::TextComponent)
    }
}
