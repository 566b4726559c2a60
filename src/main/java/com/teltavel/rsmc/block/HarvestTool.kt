/*
 * Pairs a tool kind with a tier and tests whether that tool meets a required kind and tier.
 */
package com.teltavel.rsmc.block

import net.minecraft.tags.BlockTags
import net.minecraft.tags.TagKey
import net.minecraft.world.level.block.Block

data class HarvestTool(
    val type: Type,
    val level: Int
) {
    /**
     * Kinds match if they are equal or share a mineable tag, and the tier must be at least the
     * required one. For example, ADZE 2 meets PICKAXE 2, but AXE never meets PICKAXE.
     */
    fun matches(other: HarvestTool): Boolean {
        return (type == other.type
                || type.tags
                    .intersect(other.type.tags.toSet())
                    .isNotEmpty()) && level >= other.level
    }

    enum class Type(val tags: List<TagKey<Block>>) {
        PICKAXE(listOf(BlockTags.MINEABLE_WITH_PICKAXE)),
        AXE(listOf(BlockTags.MINEABLE_WITH_AXE)),
        ADZE(listOf(BlockTags.MINEABLE_WITH_AXE, BlockTags.MINEABLE_WITH_PICKAXE)),
        SHOVEL(listOf(BlockTags.MINEABLE_WITH_SHOVEL)),
        HOE(listOf(BlockTags.MINEABLE_WITH_HOE))
    }
}
