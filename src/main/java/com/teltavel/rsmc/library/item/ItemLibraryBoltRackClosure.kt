/*
 * Supplies the bolt rack as an ItemAmmo of ProjectileType.BOLT_RACK. It uses the Barrows tab
 * properties and the barrows metal colour.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.item.ItemAmmo
import com.teltavel.rsmc.item.ProjectileType
import com.teltavel.rsmc.library.itemgroup.ItemGroups

internal object ItemLibraryBoltRackClosure : () -> ItemAmmo {
    override fun invoke(): ItemAmmo {
        return ItemAmmo(
            ItemGroups.barrowsItems.props,
            ProjectileType.BOLT_RACK,
            Colors.Metal.barrows
        )
    }
}
