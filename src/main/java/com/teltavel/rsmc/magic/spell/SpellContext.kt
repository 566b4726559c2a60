/*
 * Bundles the caster, its level and an optional spell projectile entity for spell hooks. The
 * player property narrows the caster to a Player, giving null for mobs. argsWith turns the three
 * fields plus any extra named values into an argument map through getArgs.
 */
package com.teltavel.rsmc.magic.spell

import com.teltavel.rsmc.entity.projectile.EntityProjectileSpell
import com.teltavel.rsmc.scripts.getArgs
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

/**
 * Context provided for spell effects.
 */
data class SpellContext(
    val caster: LivingEntity,
    val world: Level,
    val spell: EntityProjectileSpell? = null) {
    val player
        get() = caster as? Player

    /**
     * The three fixed entries come before the caller's pairs in the list handed to getArgs.
     */
    fun argsWith(vararg args: Pair<String, Any?>) : Map<String, Any?> {
        return listOf(
            "caster" to caster,
            "world" to world,
            "spell" to spell,
            *args
        ).getArgs()
    }
}
