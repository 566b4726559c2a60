/*
 * Gives one Item.Properties per creative tab. Each getter builds a new instance on every read
 * through CreativeModeTab.props, so callers never share builders.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.itemgroup.ItemGroups

import net.minecraft.world.item.Item

object Props {
    val cooking: Item.Properties
        get() = ItemGroups.cooking.props

    val smithing: Item.Properties
        get() = ItemGroups.smithing.props

    val crafting: Item.Properties
        get() = ItemGroups.crafting.props

    val magic: Item.Properties
        get() = ItemGroups.magic.props

    val herblore: Item.Properties
        get() = ItemGroups.herblore.props

    val farming: Item.Properties
        get() = ItemGroups.farming.props

    val fletching: Item.Properties
        get() = ItemGroups.fletching.props

    val tools: Item.Properties
        get() = ItemGroups.tools.props

    /**
     * Built once and shared, unlike the getters above.
     */
    val empty: Item.Properties = Item.Properties()

}
