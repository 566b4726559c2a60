/*
 * Sends the casting player to the abyss through AbyssData, passing the server and the current
 * dimension key. It returns false without acting on the client, without a server, or when the
 * caster is not a player.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.world.abyss.AbyssData
import net.minecraft.server.level.ServerLevel

class TeleportAbyss(): SpellScript {
    override fun onSpellCast(context: SpellContext): Boolean {
        val serverLevel = context.world as? ServerLevel ?: return false
        val server = serverLevel.server ?: return false
        val level = context.world.dimension()
        val caster = context.player ?: return false

        return AbyssData.teleportTo(caster, server, level)
    }
}
