/*
 * Supplies a throwing knife through pile in the ranged-weapons group, with the kit color given to
 * its constructor as well as to its tint.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemThrown
import com.teltavel.rsmc.item.pile
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.skill.combat.AttackTimes

internal class MetalItemKitRegisterThrowingKnifeClosure1x1 (private val kit: MetalItemKit) : () -> ItemThrown {
    override fun invoke(): ItemThrown {
        // EntityLibrary::knife goes in as a reference, not a call, and the tint is applied inside
        // the pile factory.
        return pile(ItemGroups.rangedWeapons) {
            // First layer stays white, second layer takes the metal color
            ItemThrown(
                    it,
                    kit.color,
                    AttackTimes.THROWING_KNIFE,
                    EntityLibrary::knife
                ).tint(*intArrayOf(0xFFFFFF, kit.color))
        }
    }
}
