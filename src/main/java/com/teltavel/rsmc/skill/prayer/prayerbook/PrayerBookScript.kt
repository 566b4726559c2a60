/*
 * Defines script hooks that let a prayer book supply a failure message for an entity in a world
 * and decide whether an entity can see it, defaulting to no message and visible. Wrapped adapts an
 * InvocableScript by calling the script function of the same name with named arguments and
 * converting what it returns.
 */
package com.teltavel.rsmc.skill.prayer.prayerbook

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import com.teltavel.rsmc.plugins.api.script.getPolyString
import com.teltavel.rsmc.plugins.api.script.invokeWithList

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

interface PrayerBookScript : BaseScript {
    fun getFailureMessage(entity: LivingEntity, world: Level): Component? = null
    fun isVisible(entity: LivingEntity): Boolean = true

    class Wrapped(private val script: InvocableScript): PrayerBookScript {
        /**
         * A null script result or a null string conversion yields no message; otherwise the string
         * becomes a TextComponent.
         */
        override fun getFailureMessage(entity: LivingEntity, world: Level): TextComponent? {
            return script.invokeWithList("getFailureMessage") {listOf(
                "entity" to entity,
                "world" to world
            )}?.let { it.getPolyString() }?.let { TextComponent(it) }
        }

        /**
         * A null script result or a null conversion falls back to visible.
         */
        override fun isVisible(entity: LivingEntity): Boolean {
            return script.invokeWithList("isVisible") {listOf(
                "entity" to entity,
            )}?.let { it.getPolyBoolean() } ?: true
        }
    }
}
