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

    fun getHammer(): (Item.Properties, Int, Item) -> ItemHammer
    fun getHatchet(): (Tier, Item.Properties, HarvestTool, Set<ToolAction>, Item, (BlockState) -> Boolean) -> ItemHatchet
    fun getHoe(): (Tier, Item.Properties, HarvestTool, Set<ToolAction>, Item, (BlockState) -> Boolean) -> ItemHoe
    fun getPickaxe(): (Tier, Item.Properties, HarvestTool, Set<ToolAction>, Item, (BlockState) -> Boolean) -> ItemPickaxe
    fun getSpade(): (Tier, Item.Properties, HarvestTool, Set<ToolAction>, Item, (BlockState) -> Boolean) -> ItemSpade

}
