package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemHerbGrimy
import com.teltavel.rsmc.library.item.props
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint

// The grimy herb: dirt stays uncoloured, the leaves take the herb color
internal class HerbItemKitRegisterHarvestClosure1x1(private val kit: HerbItemKit) : () -> ItemHerbGrimy {
    override fun invoke(): ItemHerbGrimy = ItemHerbGrimy(ItemGroups.herblore.props, kit).tint(0xFFFFFF, kit.color)
}
