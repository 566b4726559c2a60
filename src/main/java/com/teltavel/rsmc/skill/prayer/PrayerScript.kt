/*
 * Defines the hooks a prayer's behaviour can supply beyond the combat observer ones, with defaults
 * that allow activation and ignore regeneration and normalize events. Wrapped adapts a loaded
 * script by calling a script function of the same name for each hook, passing the arguments as
 * named pairs.
 */
package com.teltavel.rsmc.skill.prayer

import com.teltavel.rsmc.combat.CombatObserver
import com.teltavel.rsmc.combat.InvocableScriptCombatObserver
import com.teltavel.rsmc.event.NormalizeSkillEvent
import com.teltavel.rsmc.event.RegenerationEvent
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyString
import com.teltavel.rsmc.plugins.api.script.invokeWithList

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

interface PrayerScript : BaseScript, CombatObserver {
    // return Component if we're unable to safely
    // activate this prayer, null otherwise
    fun getFailureMessage(entity: LivingEntity, level: Level): Component? = null

    /**
     * The default does nothing, so an implementer overrides only the events it reacts to.
     */
    fun onRegen(event: RegenerationEvent) {}

    fun onNormalize(event: NormalizeSkillEvent) {}

    class Wrapped(override val script: InvocableScript) : PrayerScript, InvocableScriptCombatObserver {
        override fun getFailureMessage(entity: LivingEntity, level: Level): Component? {
            // The level is passed under the name "world". A null script result lets activation
            // proceed, and any other result is read as a poly string and wrapped as text.
            return script.invokeWithList("getFailureMessage") {
                listOf("entity" to entity, "world" to level)
            }?.let { it.getPolyString() }?.let { TextComponent(it) }
        }

        override fun onRegen(event: RegenerationEvent) {
            script.invokeWithList("onRegen") {
                listOf("entity" to event.entityLiving, "event" to event)
            }
        }

        override fun onNormalize(event: NormalizeSkillEvent) {
            script.invokeWithList("onNormalize") {
                listOf("entity" to event.entityLiving, "event" to event)
            }
        }
    }
}
