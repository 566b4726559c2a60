/*
 * Each invoke creates a fletching-group pile item tinted with the metal kit's colour.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.pile
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint
import net.minecraft.world.item.Item

internal class MetalItemKitRegisterArrowheadClosure1x1(private val kit: MetalItemKit) : () -> Item {
    override fun invoke(): Item = pile(ItemGroups.fletching).tint(kit.color)
}
