/*
 * Spell that cures poison, or turns venom into poison, for players inside the caster's bounding
 * box grown by radius on every side. Each player found goes through curePlayer, which calls
 * CureMe.cure and yields 1 or 0. The sum decides the result: zero cures fails the cast with a
 * message, and otherwise the count is reported to the caster.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player

/**
 * Cures poison nearby
 */
class CureGroup(val radius: Double) : SpellScript {

    override fun getProperties(): Map<String, Any?> = propMap(this::radius)

    override fun onSpellCast(context: SpellContext): Boolean {
        val caster = context.caster

        val players = context.world.getEntitiesOfClass(
            Player::class.java,
            caster.boundingBox.inflate(
                radius
            )
        )

        var playersCured = 0

        for (player in players) {
            playersCured += curePlayer(caster, player)
        }

        // A player who accepted but had neither effect also adds 0, so this message covers both
        // refusals and players with nothing to cure.
        if (playersCured == 0) {
            caster.sendRemoteMessage("No players accepted your cure.")
            return false
        } else caster.sendRemoteMessage("$playersCured players cured.")

        return true
    }

    private fun curePlayer(caster: LivingEntity, target: LivingEntity): Int {
        // The caster, if it is one of the players found, is treated without sneaking; any other
        // player must be sneaking to accept, so a standing player only gets a notice and adds 0.
        if(target != caster && !target.isShiftKeyDown) {
            target.sendRemoteMessage("${caster.name.string} tried to cure you.")
            return 0
        }
        return if(CureMe.cure(target, "${caster.name.string} cured your poison.", "${caster.name.string} converted your venom to poison.")) 1 else 0
    }
}
