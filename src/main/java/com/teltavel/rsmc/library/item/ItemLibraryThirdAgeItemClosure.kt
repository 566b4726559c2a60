/*
 * Wraps an item supplier so that each item it produces is tinted with 0xFFFFFF and 0x000000 before
 * it is returned.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.tint
import net.minecraft.world.item.Item

internal class ItemLibraryThirdAgeItemClosure<T : Item>(
    private val supplier: () -> T
): () -> T {
    override fun invoke(): T {
        return supplier().tint(0xFFFFFF, 0x000000)
    }

}
