/*
 * Creates the banknote from new Item.Properties rather than a group's, calls m_41487_ with
 * Integer.MAX_VALUE - 1 on them, then tints the item with BanknoteColor.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemBanknote
import com.teltavel.rsmc.library.item.colors.BanknoteColor
import com.teltavel.rsmc.library.tint
import net.minecraft.world.item.Item

internal object ItemLibraryBanknoteClosure : () -> ItemBanknote {
    override fun invoke(): ItemBanknote {
        return ItemBanknote(
            Item.Properties().m_41487_(Integer.MAX_VALUE - 1)
        ).tint(BanknoteColor)
    }
}
