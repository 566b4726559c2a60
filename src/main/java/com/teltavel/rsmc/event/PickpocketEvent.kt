/*
 * Posted when a player pickpockets target; cancelable, and listeners may change the cooldown the
 * action sets.
 */
package com.teltavel.rsmc.event

import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.eventbus.api.Cancelable

@Cancelable
class PickpocketEvent(
    player: Player,
    val target: LivingEntity,
    override var cooldown: Int,
) : PlayerEvent(player), EventWithCooldown
