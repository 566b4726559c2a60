package com.teltavel.rsmc.skill.combat.equipment.special

import com.teltavel.rsmc.data.setCooldown
import com.teltavel.rsmc.packets.SetSpecialEnergy
import net.minecraft.world.entity.LivingEntity

object SpecialAttackHelper {
    /**
     * Uses the energy of [specialAttack] and puts special attacks on a 20 tick cooldown
     */
    fun useAttack(entity: LivingEntity, specialAttack: SpecialAttack) {
        SetSpecialEnergy.useAndSend(specialAttack, entity)
        entity.setCooldown("special_attack", 20)
    }
}
