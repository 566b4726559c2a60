/*
 * Spell that brings charmed jewelry held in the caster's off-hand back to full charge by zeroing
 * its damage value. onSpellCast checks the off-hand stack in a fixed order and stops at the first
 * failed check, which reports through send and returns false, so the cast counts as failed.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.charm
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import net.minecraft.Util
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.LivingEntity

class ChargeJewelry : SpellScript {

    override fun onSpellCast(context: SpellContext): Boolean {
        val caster = context.caster
        val handItem = caster.getItemInHand(InteractionHand.OFF_HAND)

        if (handItem.isEmpty) return send(caster, "You aren't holding anything in your off-hand!")

        if (handItem.item !is ItemJewelry) return send(caster, "This spell only works on jewelry.")
        if (handItem.charm == null) return send(caster, "This item isn't charmed!")

        // Charge is kept as item damage, so zero means full; refusing here stops a cast from
        // succeeding with no effect.
        if (handItem.damageValue == 0) return send(caster, "The item is already at full charge!")
        handItem.damageValue = 0
        return true

    }

    //Send message to entity on the client side, return false
    private fun send(entity: LivingEntity, message: String): Boolean {
        // The message is sent only when the caster's level is client-side; on the server a failed
        // check gives just the false result.
        if (entity.level.isClientSide) {
            entity.sendMessage(TextComponent(message), Util.NIL_UUID)
        }
        return false
    }

}
