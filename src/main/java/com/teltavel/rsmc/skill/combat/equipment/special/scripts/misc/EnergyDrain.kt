/*
 * Transfers special energy and stamina from the victim of a hit to the attacker, each capped by
 * its own constructor amount. onAttack hands a block to event.damage that runs stealEnergy once
 * per pool, passing a getter that picks the pool from the entity's rsmc data and a packet
 * constructor for that pool.
 */
package com.teltavel.rsmc.skill.combat.equipment.special.scripts.misc

import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.data.StaticPointManager
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.SetSpecialEnergy
import com.teltavel.rsmc.packets.SetStamina
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript

import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.network.PacketDistributor
import kotlin.math.min

class EnergyDrain(
    private val special: Double,
    private val stamina: Double
) : SpecialAttackScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage {
            val entity = event.entity
            val other = event.other
            stealEnergy(entity, other, special, ::SetSpecialEnergy) { it.special }
            stealEnergy(entity, other, stamina, ::SetStamina) { it.stamina }
        }
    }

    /**
     * Moves up to [maxSteal] points from the victim's pool to the attacker's and syncs both to all clients.
     */
    private fun stealEnergy(entity: LivingEntity, other: LivingEntity, maxSteal: Double, message: (victimId: Int, newEnergy: Double) -> Any, getTarget: (RSMCData) -> StaticPointManager) {
        val victimTarget = getTarget(other.rsmc)
        val attackerTarget = getTarget(entity.rsmc)
        // Capping at the victim's current value keeps the victim from going below zero here; with
        // 3.0 left and maxSteal 5.0, 3.0 moves and the victim ends at 0.
        val amount = min(victimTarget.value, maxSteal)
        victimTarget.value -= amount
        attackerTarget.value += amount

        // Each packet carries the value after the transfer and goes to every client.
        RSMCPacketHandler.send(PacketDistributor.ALL.noArg(), message(other.id, victimTarget.value))
        RSMCPacketHandler.send(PacketDistributor.ALL.noArg(), message(entity.id, attackerTarget.value))
    }

    override fun getProperties(): Map<String, Any?> {
        // Exposes both caps by property name.
        return propMap(::special, ::stamina)
    }
}
