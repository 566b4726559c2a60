/*
 * Supplies the clean herb item from the herblore tab properties, linked to its kit and tinted with
 * kit.color through the tint extension.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemHerb
import com.teltavel.rsmc.library.item.props
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint

internal class HerbItemKitRegisterCleanClosure1x1(private val kit: HerbItemKit) : () -> ItemHerb {
    override fun invoke(): ItemHerb = ItemHerb(ItemGroups.herblore.props, kit).tint(kit.color)
}
