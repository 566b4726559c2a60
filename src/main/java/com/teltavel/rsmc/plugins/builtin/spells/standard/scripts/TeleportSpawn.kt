/*
 * Teleports the caster to their set respawn point in their respawn dimension, returning false
 * without moving them if they are not a ServerPlayer or have no respawn dimension or position.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.world.component1
import com.teltavel.rsmc.world.component2
import com.teltavel.rsmc.world.component3
import com.teltavel.rsmc.world.double
import net.minecraft.resources.ResourceKey
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.level.Level

class TeleportSpawn : SpellScript {
    override fun onSpellCast(context: SpellContext): Boolean {
        val player = context.caster as? ServerPlayer ?: return false
        val level: ResourceKey<Level> = player.respawnDimension ?: return false
        // The respawn block position is turned into doubles by the double extension, then
        // destructured below into x, y and z.
        val respawnPosition = (player.respawnPosition?.double) ?: return false

        val (x, y, z) = respawnPosition

        Teleport.teleport(player, level.location().toString(), x, y, z, null, null)
        return true
    }
}
