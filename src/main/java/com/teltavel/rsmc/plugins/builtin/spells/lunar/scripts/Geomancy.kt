/*
 * Harvests every crop and harvest-leaves block in a cube around a player caster. It counts each
 * harvest and fails the cast with a message if none were found.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.block.BlockCrop
import com.teltavel.rsmc.block.BlockHarvestLeaves
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.builtin.spells.harvestBlock
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import net.minecraft.world.entity.player.Player

class Geomancy(
    val radius: Double,
) : SpellScript {
    override fun getProperties() = propMap(::radius)

    override fun onSpellCast(context: SpellContext): Boolean {
        // Casters that are not players fail silently, since harvestBlock is given the player.
        val player = (context.caster as? Player) ?: return false
        val world = context.world

        var harvestedPlants = 0

        // The radius is truncated, so 1.5 scans offsets -1..1 on each axis, which is 27 blocks
        // around the player's own block.
        val pos = player.blockPosition()
        (-radius.toInt()..radius.toInt()).forEach { i ->
            (-radius.toInt()..radius.toInt()).forEach { j ->
                (-radius.toInt()..radius.toInt()).forEach { k ->
                    val loc = pos.offset(i, j, k)
                    // The class checks also match subclasses. Every match is counted, whatever
                    // harvestBlock does with it.
                    when (world.getBlockState(loc).block) {
                        is BlockCrop,
                        is BlockHarvestLeaves -> {
                            world.harvestBlock(player, loc)

                            harvestedPlants++
                        }
                    }
                }
            }
        }

        if (harvestedPlants == 0) {
            player.sendRemoteMessage("There aren't any harvestable plants nearby.")
            return false
        }
        return true
    }
}
