/*
 * Each invoke creates a ranged-weapons pile of bolt ammunition. The metal colour is passed to the
 * ammunition and is also the item's only tint layer.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemAmmo
import com.teltavel.rsmc.item.ProjectileType
import com.teltavel.rsmc.item.pile
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint

internal class MetalItemKitRegisterBoltClosure1x1(private val kit: MetalItemKit) : () -> ItemAmmo {
    override fun invoke(): ItemAmmo =
        pile(ItemGroups.rangedWeapons) { ItemAmmo(it, ProjectileType.BOLT, kit.color) }.tint(kit.color)
}
