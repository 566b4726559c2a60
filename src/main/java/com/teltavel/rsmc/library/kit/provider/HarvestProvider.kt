package com.teltavel.rsmc.library.kit.provider

import net.minecraft.world.item.Item

/**
 * Provides a seed together with the item harvested from it.
 */
interface HarvestProvider : SeedProvider {

    val harvest: Item
}
