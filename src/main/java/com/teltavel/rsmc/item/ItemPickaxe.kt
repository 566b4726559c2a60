/*
 * Pickaxe type adding nothing itself; tier, properties, harvest tool, actions, optional base item
 * and effectiveness check pass unchanged to ItemToolDecoratable.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.block.HarvestTool

import net.minecraft.world.item.Item
import net.minecraft.world.item.Tier
import net.minecraft.world.level.block.state.BlockState
import net.minecraftforge.common.ToolAction

open class ItemPickaxe(
        tier: Tier,
        properties: Properties,
        harvestTool: HarvestTool,
        actions: Set<ToolAction>,
        baseItem: Item?,
        isEffective: (BlockState) -> Boolean
    ) : ItemToolDecoratable(tier, properties, harvestTool, actions, baseItem, isEffective)
