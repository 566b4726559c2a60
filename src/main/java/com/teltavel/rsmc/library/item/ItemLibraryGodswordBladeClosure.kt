/*
 * Each call creates a plain item from the smithing group's properties with m_41487_(1) applied.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.itemgroup.ItemGroups
import net.minecraft.world.item.Item

internal object ItemLibraryGodswordBladeClosure : () -> Item {
    override fun invoke(): Item {
        return Item(ItemGroups.smithing.props.m_41487_(1))
    }
}
