/*
 * Each invoke creates a ranged-weapons pile of thrown darts with the metal colour and the dart
 * attack timing. EntityLibrary::dart is passed as a function reference and is not called here.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemThrown
import com.teltavel.rsmc.item.pile
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.skill.combat.AttackTimes

internal class MetalItemKitRegisterDartClosure1x1(private val kit: MetalItemKit) : () -> ItemThrown {
    // First layer stays white, second layer takes the metal color
    override fun invoke(): ItemThrown = pile(ItemGroups.rangedWeapons) {
        ItemThrown(it, kit.color, AttackTimes.DART, EntityLibrary::dart)
    }.tint(0xFFFFFF, kit.color)
}
