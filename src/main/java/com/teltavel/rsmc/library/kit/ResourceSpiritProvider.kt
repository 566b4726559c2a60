/*
 * Lets a resource declare how many spirits one unit costs, and turns unit counts into a spirit
 * drop.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.level.ItemLike

interface ResourceSpiritProvider {
    val spiritsRequired: Int
    val resourceItem: ItemLike
}

/**
 * Both bounds scale by spiritsRequired: with 5 required and min 2, max defaults to 2 and the drop
 * is 10 to 10.
 */
fun ResourceSpiritProvider.getSpirits(
    min: Int = 1,
    max: Int = min
): Drop = ItemLibrary.resourceSpirit.get().drops(min = min * spiritsRequired, max = max * spiritsRequired)
