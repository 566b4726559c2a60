/*
 * Declares the factories an implementer supplies to build the hammer, hatchet, hoe, pickaxe and
 * spade items.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.item.ItemHammer
import com.teltavel.rsmc.item.ItemHatchet
import com.teltavel.rsmc.item.ItemHoe
import com.teltavel.rsmc.item.ItemPickaxe
import com.teltavel.rsmc.item.ItemSpade
import net.minecraft.world.item.Item
import net.minecraft.world.item.Tier
import net.minecraft.world.level.block.state.BlockState
import net.minecraftforge.common.ToolAction

interface ToolConstructors {

    /**
     * Only the hammer takes properties, an Int and an optional Item instead of the shared
     * ToolFactory arguments.
     */
    val hammer: (Item.Properties, Int, Item?) -> ItemHammer
    val hatchet: ToolFactory<ItemHatchet>
    val hoe: ToolFactory<ItemHoe>
    val pickaxe: ToolFactory<ItemPickaxe>
    val spade: ToolFactory<ItemSpade>

}

typealias ToolFactory<T> = (Tier, Item.Properties, HarvestTool, Set<ToolAction>, Item?, (BlockState) -> Boolean) -> T
