/*
 * When the spell hits a sneaking living entity, teleports that entity to the configured
 * destination. Otherwise it messages the caster that the target was not sneaking, and both paths
 * return true.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity

class TeleportOther(dimension: String?, x: Double, y: Double, z: Double, xRot: Double?, yRot: Double?): Teleport(dimension,x, y, z, xRot, yRot) {
    override fun onImpactEntity(context: SpellContext, target: Entity): Boolean {
        // Non-living entities always fall through to the message branch, since only living
        // entities can be teleported here.
        if (target is LivingEntity && target.isShiftKeyDown) {
            doTeleport(target)
            return true
        }

        context.caster.sendRemoteMessage("${target.name.string} isn't sneaking, so didn't receive your benefit.")
        return true
    }
}
