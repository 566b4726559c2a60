package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemAmmo
import com.teltavel.rsmc.item.ProjectileType
import com.teltavel.rsmc.item.pile
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint

internal class MetalItemKitRegisterArrowClosure1x1(private val kit: MetalItemKit) : () -> ItemAmmo {
    // Shaft and fletching stay white, the head takes the metal color
    override fun invoke(): ItemAmmo =
        pile(ItemGroups.rangedWeapons) { ItemAmmo(it, ProjectileType.ARROW, kit.color) }.tint(0xFFFFFF, kit.color)
}
