/*
 * Each invoke creates a plain smithing-group Item with no behaviour of its own, tinted with the
 * kit's metal colour.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.library.item.props
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint
import net.minecraft.world.item.Item

internal class MetalItemKitRegisterBarClosure1x1(private val kit: MetalItemKit) : () -> Item {
    override fun invoke(): Item = Item(ItemGroups.smithing.props).tint(kit.color)
}
