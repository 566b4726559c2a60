/*
 * Cancelable event for turning fruit and water into the result stack; listeners may change the
 * amount made and the cooldown afterwards.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.EventWithCooldown
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.eventbus.api.Cancelable

@Cancelable
class JuiceFruitEvent(
    entity: LivingEntity,
    val fruit: ItemStack,
    val water: ItemStack,
    val result: ItemStack,
    var amount: Int,
    override var cooldown: Int,
) : LivingEvent(entity), EventWithCooldown
