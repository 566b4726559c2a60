/*
 * Supplies a generic pile item in the smithing group, tinted with one layer of the kit's color and
 * built without a custom item factory.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.pile
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import net.minecraft.world.item.Item

internal class MetalItemKitRegisterScrapClosure1x1(private val kit: MetalItemKit) : () -> Item {
    override fun invoke(): Item {
        return pile(ItemGroups.smithing).tint(*intArrayOf(kit.color))
    }
}
