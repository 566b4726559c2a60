/*
 * Gives a share of the caster's health to nearby sneaking players, spread so that no one goes past
 * max health, and then damages the caster by the amount actually given. The cast fails with a
 * message if nobody qualifies.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import net.minecraft.world.damagesource.EntityDamageSource
import net.minecraft.world.entity.player.Player
import kotlin.math.min

class HealGroup(
    val radius: Double,
    val percentage: Double
) : SpellScript {
    override fun getProperties() = propMap(::radius, ::percentage)

    override fun onSpellCast(context: SpellContext): Boolean {
        val (caster, world) = context

        val aabb = caster.boundingBox.inflate(radius)

        val entities = world.getEntitiesOfClass(Player::class.java, aabb)
        // The caster is left out, and only players who are crouching are counted.
        val targetPlayers = entities.filter { it != caster && it.isCrouching }

        if (targetPlayers.isEmpty()) {
            caster.sendRemoteMessage("No players received your benefit.")
            return false
        }

        val amounts = targetPlayers.associateWith { 0F }.toMutableMap()
        // The pool is the caster's current health times percentage. For example, 20 health at 0.3
        // gives a pool of 6.
        val maxTransfer = caster.health * percentage.toFloat()

        // Spread the remaining pool evenly over players that are still missing health
        var pool = maxTransfer
        // Each pass splits what is left of the pool among players still below max, and a player
        // who hits max takes less. Example: pool 6, players missing 1 and 10: each share is 3,
        // they take 1 and 3, pool 2; the next pass gives 2 to the second. The 0.01 floor ends
        // passes over tiny remainders.
        while (pool > 0.01) {
            val playersToHeal = amounts.filter { (player, value) ->
                player.health + value < player.maxHealth
            }

            if (playersToHeal.isEmpty()) {
                break
            }

            val perPlayer = pool / playersToHeal.size

            for ((player, health) in playersToHeal) {
                val toHeal = min(player.maxHealth - player.health - health, perPlayer)
                amounts[player] = (amounts[player] ?: 0F) + toHeal

                pool -= toHeal
            }
        }
        for ((player, health) in amounts) {
            player.heal(health)
        }

        // Only what was handed out (maxTransfer minus the leftover pool) is charged, so health
        // nobody could take stays with the caster.
        caster.hurt(EntityDamageSource("status_effect", caster), maxTransfer - pool)
        return true
    }
}
