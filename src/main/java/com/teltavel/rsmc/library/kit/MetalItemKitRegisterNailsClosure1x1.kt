/*
 * Supplies a tinted nail item made through pile in the smithing group.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemNail
import com.teltavel.rsmc.item.pile
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import kotlin.math.floor

internal class MetalItemKitRegisterNailsClosure1x1(private val kit: MetalItemKit) : () -> ItemNail {
    override fun invoke(): ItemNail {
        // The tier is floored before conversion, so 3.7 gives 3 and -0.5 gives -1.
        return pile(ItemGroups.smithing) {
            ItemNail(
                it,
                floor(kit.tierValue).toInt()
            )
        }.tint(*intArrayOf(kit.color))
    }
}
