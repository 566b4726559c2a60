/*
 * Holds a weapon's melee timing, handedness and special attack, and converts to and from a
 * nullable definition form where each missing field falls back to the constructor's default.
 */
package com.teltavel.rsmc.skill.combat.weapondetail

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttack
import net.minecraft.world.InteractionHand

class WeaponDetails(
    val meleeAttackTime: Int = AttackTimes.UNARMED,
    val isTwoHanded: Boolean = false,
    val preferredHand: InteractionHand = InteractionHand.MAIN_HAND,
    val specialAttack: SpecialAttack? = null
) {

    companion object {
        /**
         * A shield uses the off hand and keeps the other defaults.
         */
        val shield: WeaponDetails = WeaponDetails(preferredHand = InteractionHand.OFF_HAND)
    }

    fun toDef() = Def(
        meleeAttackTime,
        isTwoHanded,
        preferredHand.name,
        specialAttack?.toDef()
    )

    class Def(
        val meleeAttackTime: Int?,
        val isTwo: Boolean?,
        val preferredHand: String?,
        val specialAttack: SpecialAttack.Def?
    ) {
        fun get(manager: PluginManager): WeaponDetails {
            return WeaponDetails(
                meleeAttackTime ?: AttackTimes.UNARMED,
                isTwo ?: false,
                if (preferredHand.equals("off_hand", true)) InteractionHand.OFF_HAND else InteractionHand.MAIN_HAND,
                specialAttack?.get(manager)
            )
        }
    }
}
