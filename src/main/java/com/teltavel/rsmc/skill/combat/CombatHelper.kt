package com.teltavel.rsmc.skill.combat

import com.teltavel.rsmc.data.rsmc
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

object CombatHelper {
    /**
     * Whether [attacker] may hurt [target]: players fight each other only when both have PvP on.
     * The server decides, so the client always allows it.
     */
    fun checkPVP(attacker: LivingEntity, target: LivingEntity, level: Level): Boolean {
        if (level.isClientSide || attacker !is Player || target !is Player || attacker == target) return true
        return attacker.rsmc.pvpFlag && target.rsmc.pvpFlag
    }
}
