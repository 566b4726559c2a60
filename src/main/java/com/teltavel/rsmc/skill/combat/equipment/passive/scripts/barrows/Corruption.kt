/*
 * Inside the block given to event.damage, it lowers the target's stamina by the stamina value,
 * with a floor of 0: 10 points minus 25 leaves 0. The new value is then sent to every client in
 * SetStamina, along with the target's id.
 */
package com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.SetStamina
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript
import net.minecraftforge.network.PacketDistributor
import kotlin.math.max

/**
 * Drains [stamina] points from the target and syncs it to all clients.
 */
class Corruption(private val stamina: Double) : PassiveEffectScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage {
            val points = event.other.rsmc.stamina
            points.value = max(points.value - stamina, 0.0)
            RSMCPacketHandler.send(PacketDistributor.ALL.noArg(), SetStamina(event.other.id, points.value))
        }
    }

    override fun getProperties() = propMap(::stamina)
}
