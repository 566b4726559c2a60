/*
 * Teleports the caster, plus every sneaking player near the caster, to the same destination. The
 * property map adds radius to the parent's entries.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import net.minecraft.world.entity.player.Player

class TeleportGroup(dimension: String?, x: Double, y: Double, z: Double, xRot: Double?, yRot: Double?, private val radius: Double): Teleport(dimension, x, y, z, xRot, yRot) {
    override fun onSpellCast(context: SpellContext): Boolean {
        // Inflating the caster's bounding box by radius widens it that far on every axis; for
        // example, radius 5 reaches 5 blocks past each face.
        val players = context.world.getEntitiesOfClass(Player::class.java, context.caster.boundingBox.inflate(
            radius
        ))

        // Sneaking acts as opt-in: players within range who are not sneaking stay put.
        players.filter { it.isShiftKeyDown }.forEach { doTeleport(it) }
        doTeleport(context.caster)
        return true
    }

    override fun getProperties(): MutableMap<String, Any?> {
        // The parent map is copied into a mutable map so radius can be added to it.
        val map = super.getProperties().toMutableMap()
        map["radius"] = radius
        return map
    }
}
