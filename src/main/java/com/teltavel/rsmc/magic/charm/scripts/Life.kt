/*
 * Watches attacks on the charm's holder and acts only for players, after the hit's damage amount
 * is known. When that hit would leave health, as a fraction of max health, above zero but at or
 * below threshold times the charm's power, it teleports the player to the overworld using the
 * spawn coordinates of their current level, then spends charges.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Teleport
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.storage.LevelData

/**
 * Saves when low hp
 * Tele home when a hit would leave the player under threshold * power health
 */
class Life(
    val charges: Int,
    val threshold: Double
) : CharmScript {
    override fun registerEvents(charm: Charm) = charm {
        set<AttackEvent.OnAttacked>(::onDamaged)
    }

    private fun onDamaged(context: CharmEventContext, event: AttackEvent.OnAttacked) {
        event.damage {
            val entity = context.entity
            if (entity !is Player) return@damage
            val health = (entity.health - it.amount) / entity.maxHealth
            // For example, with 8 of 20 health and a 5-point hit, the fraction is 0.15, which
            // passes with threshold 0.2 and power 1; an 8-point hit gives 0.0 and is left alone.
            if(health <= 0.0 || health > threshold * context.power) return@damage

            val properties: LevelData = entity.level.levelData
            Teleport.teleport(
                entity,
                "minecraft:overworld",
                properties.xSpawn.toDouble(),
                properties.ySpawn.toDouble(),
                properties.zSpawn.toDouble(),
                null,
                null
            )
            // Charges are spent only on the path that teleported.
            context.useCharges(charges)
        }
    }

    override fun getProperties() = propMap(::charges, ::threshold)
}
