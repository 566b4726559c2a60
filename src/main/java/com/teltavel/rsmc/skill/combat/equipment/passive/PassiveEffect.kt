/*
 * Adds fixed per-stat modifiers to the scale of the wearer's own rolls and of the opponent's
 * rolls, and hands combat events on to a list of passive scripts. isActive holds only when every
 * script's isActive holds. Def is the serializable form: toDef produces it, and Def.get builds an
 * effect back, resolving scripts through the plugin manager.
 */
package com.teltavel.rsmc.skill.combat.equipment.passive

import com.teltavel.rsmc.combat.CollectionCombatObserver
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.event.combat.RollEvent
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.stats
import com.teltavel.rsmc.scripts.toDef
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat

class PassiveEffect(
    private val selfStats: Map<EquipmentStat, Modifier>,
    private val otherStats: Map<EquipmentStat, Modifier>,
    private val scripts: List<PassiveEffectScript>
) : CollectionCombatObserver {
    override fun getObservers(event: CombatEvent): List<PassiveEffectScript> = scripts
    /**
     * With no scripts, all() returns true, so an effect made only of stat modifiers is always
     * active.
     */
    override fun isActive(event: CombatEvent): Boolean = scripts.all { it.isActive(event) }

    override fun onRollSelf(event: RollEvent.Self) {
        // Stats absent from the map leave the scale as it is.
        selfStats[event.stat]?.let { event.scale += it }
    }

    override fun onRollOther(event: RollEvent.Other) {
        otherStats[event.stat]?.let { event.scale += it }
    }

    fun toDef(): Def {
        // Empty maps and lists become null so the definition omits them; Def.get turns those nulls
        // back into empty collections.
        return Def(
            selfStats.takeIf { it.isNotEmpty() }?.mapKeys { it.key.name },
            otherStats.takeIf { it.isNotEmpty() }?.mapKeys { it.key.name },
            scripts.takeIf { it.isNotEmpty() }?.map { it.toDef() },
        )
    }

    class Def(
        val selfStats: Map<String, Modifier>?,
        val otherStats: Map<String, Modifier>?,
        val scripts: List<ScriptDef>?
    ) {
        fun get(manager: PluginManager): PassiveEffect = PassiveEffect(
            selfStats = selfStats?.stats?.toMap() ?: emptyMap(),
            otherStats = otherStats?.stats?.toMap() ?: emptyMap(),
            scripts = scripts?.let { manager.resolve<PassiveEffectScript>(it) } ?: listOf(),
        )
    }
}
