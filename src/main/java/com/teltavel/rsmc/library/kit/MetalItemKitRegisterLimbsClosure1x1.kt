/*
 * Builds a plain fletching-group Item tinted with one layer of the kit's color each time the
 * closure is invoked.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.library.item.props
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import net.minecraft.world.item.Item

internal class MetalItemKitRegisterLimbsClosure1x1(private val kit: MetalItemKit) : () -> Item {
    override fun invoke(): Item {
        return Item(ItemGroups.fletching.props).tint(*intArrayOf(kit.color))
    }
}
