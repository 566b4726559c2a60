/*
 * Holds a special attack: its energy cost, roll modifiers for the user and the target, and the
 * scripts it runs. As a combat observer, it hands its scripts to the combat system through
 * getObservers and adds its modifiers to roll scales. canUse checks the user's energy and
 * useEnergy deducts it, but creative players pass the check and pay nothing. toDef and Def.get
 * convert to and from a serialisable form keyed by stat name.
 */
package com.teltavel.rsmc.skill.combat.equipment.special

import com.teltavel.rsmc.combat.CollectionCombatObserver
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.event.combat.RollEvent
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.stats
import com.teltavel.rsmc.scripts.toDef
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player

/**
 * @param energy the energy required to use the special attack
 * @param selfStats the modifiers applied to the user's own rolls
 */
class SpecialAttack(
    private val energy: Double,
    private val selfStats: Map<EquipmentStat, Modifier> = mapOf(),
    private val otherStats: Map<EquipmentStat, Modifier> = mapOf(),
    private val scripts: List<SpecialAttackScript> = listOf()
) : CollectionCombatObserver {
    /**
     * Gets whether [entity] can use this special attack
     */
    fun canUse(entity: LivingEntity): Boolean {
        /*
          Creative players can always use special attacks
         */
        if (entity is Player && entity.m_7500_())
            return true

        // The comparison is inclusive, so with a cost of 50.0 an entity holding exactly 50.0
        // energy can use the attack.
        return entity.rsmc.specialEnergy >= energy
    }

    /**
     * Uses energy from [entity]
     */
    fun useEnergy(entity: LivingEntity) {
        if (entity is Player && entity.m_7500_())
            return

        val rsmc = entity.rsmc
        // The balance is not checked here, so canUse must be checked first; on its own, 30.0
        // energy with a 50.0 cost leaves -20.0.
        rsmc.specialEnergy -= energy
    }

    override fun getObservers(event: CombatEvent): List<SpecialAttackScript> =
        scripts

    /**
     * @return true if any script handled the right click
     */
    fun onRightClick(entity: LivingEntity): Boolean =
        scripts
            .map { it.onRightClick(entity) }
            .any { it }

    override fun onRollSelf(event: RollEvent.Self) {
        // Only stats present in the map change the scale, and rolls for any other stat pass
        // through untouched.
        selfStats[event.stat]?.let {
            event.scale += it
        }
    }

    override fun onRollOther(event: RollEvent.Other) {
        otherStats[event.stat]?.let {
            event.scale += it
        }
    }

    /**
     * A zero cost and empty maps or lists become null, and Def.get turns those nulls back into 0.0
     * and empty collections, so the defaults round-trip.
     */
    fun toDef() = Def(
        energy.takeUnless { it == .0 },
        selfStats.takeIf { it.isNotEmpty() }?.mapKeys { it.key.name },
        otherStats.takeIf { it.isNotEmpty() }?.mapKeys { it.key.name },
        scripts.takeIf { it.isNotEmpty() }?.map { it.toDef() }
    )

    class Def(
        val energy: Double?,
        val selfStats: Map<String, Modifier>?,
        val otherStats: Map<String, Modifier>?,
        val scripts: List<ScriptDef>?
    ) {
        fun get(manager: PluginManager): SpecialAttack {
            return SpecialAttack(
                energy?.toDouble() ?: .0,
                selfStats?.stats?.toMap() ?: mapOf(),
                otherStats?.stats?.toMap() ?: mapOf(),
                scripts?.let { manager.resolve(it, SpecialAttackScript::class) } ?: listOf()
            )
        }
    }
}
