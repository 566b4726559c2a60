/*
 * Teleports the caster into the dimension keyed by their UUID. It does so only after
 * DynamicDimensionHelper confirms that dimension exists; otherwise it messages the caster and
 * returns false.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.world.DynamicDimensionHelper
import com.teltavel.rsmc.world.poh.POHDimensionData
import net.minecraft.Util
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.TextComponent

class TeleportPOH : SpellScript {
    override fun onSpellCast(context: SpellContext): Boolean {
        // Uses the level's server, falling back to the integrated singleplayer server; with
        // neither, the cast returns false.
        val server = (context.world.server ?: Minecraft.getInstance().singleplayerServer) ?: return false
        val uuid = context.caster.uuid
        val pohKey = POHDimensionData.getLevelKey(uuid)

        if (!DynamicDimensionHelper.levelExists(server, pohKey)) {
            context.caster.sendMessage(TextComponent("Looks like you don't have a POH yet!"), Util.NIL_UUID)
            return false
        }

        // Lands at fixed coordinates 0.5, 66.0, 0.5, the centre of block column 0,0.
        Teleport.teleport(context.caster, pohKey.location().toString(), 0.5, 66.0, 0.5, null, null)
        return true
    }
}
