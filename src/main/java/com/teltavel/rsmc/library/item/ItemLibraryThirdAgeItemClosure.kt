package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.tint
import net.minecraft.world.item.Item

internal class ItemLibraryThirdAgeItemClosure(
    private val supplier: () -> Item
): () -> Item {
    override fun invoke(): Item {
        return tint(supplier(), 0xFFFFFF, 0x000000)
    }

}
