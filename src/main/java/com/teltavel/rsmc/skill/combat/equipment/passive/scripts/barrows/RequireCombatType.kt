/*
 * Gates a passive equipment effect on combat type: the nested provider resolves a type name
 * through CombatTypes, and the script then counts as active only for events whose type equals that
 * one.
 */
package com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows

import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript

class RequireCombatType(private val type: CombatType) : PassiveEffectScript {
    override fun isActive(event: CombatEvent): Boolean {
        return event.type == type
    }

    /**
     * Exposes the type by name.
     */
    override fun getProperties() = mapOf("type" to type.name)

    /**
     * A missing name, or one CombatTypes does not resolve, makes getScript return null, so no
     * script is built.
     */
    class Provider(val type: String?) : BuiltinProvider<RequireCombatType> {
        override fun getScript(manager: PluginManager): RequireCombatType? {
            val type = this.type
            val combatType = type?.let(CombatTypes::get)
            return when (combatType) {
                null -> null
                else -> RequireCombatType(combatType)
            }
        }
    }
}
