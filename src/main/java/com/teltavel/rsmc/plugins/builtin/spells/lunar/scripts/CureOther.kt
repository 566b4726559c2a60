/*
 * Spell that cures the living entity it hits, using CureMe.cure with messages naming the caster; a
 * hit on an entity that is not living fails the cast.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity

/**
 * Cures poison
 */
class CureOther : SpellScript {

    override fun onImpactEntity(context: SpellContext, entity: Entity): Boolean {
        val sender = context.caster
        val target = entity as? LivingEntity ?: return false

        // A target that is not sneaking refuses; both sides get a message and the method still
        // returns true, unlike a sneaking target with nothing to cure.
        if(!target.isShiftKeyDown) {
            sender.sendRemoteMessage("${target.name.string} isn't sneaking, so didn't receive your benefit.")
            target.sendRemoteMessage("${sender.name.string} tried to cure you.")
            return true
        }

        return if (CureMe.cure(target, "${sender.name.string} cured your poison.", "${sender.name.string} converted your venom to poison.")) true
        else sender.sendRemoteMessage("${target.name.string} is not poisoned or envenomed.").let { false }

    }
}
