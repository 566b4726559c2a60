/*
 * Keeps, for each block type, a list of block positions, and converts that map to and from a
 * compound tag. addPosition and removeAll change the map and then call m_77762_. m_7176_ writes
 * each block's positions as a list tag under the block's registry name. load rebuilds a fresh
 * instance from such a tag and skips any key for which the block registry lookup yields null.
 */
package com.teltavel.rsmc.world

import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.NbtUtils
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.saveddata.SavedData
import net.minecraftforge.registries.ForgeRegistries

/**
 * Saved per-block lists of block positions.
 */
class BlockPositionData : SavedData() {
    private val ruins: HashMap<Block, ArrayList<BlockPos>> = HashMap()

    fun addPosition(block: Block, pos: BlockPos) {
        // Duplicates are kept, so adding the same position twice stores it twice.
        ruins.getOrPut(block) { ArrayList() }.add(pos)
        m_77762_()
    }

    fun getPositions(block: Block): List<BlockPos> {
        // When the block has entries, this returns the stored ArrayList itself rather than a copy.
        return ruins[block] ?: emptyList()
    }

    fun removeAll(block: Block, list: Set<BlockPos>) {
        // A block with no list is left alone, but m_77762_ is still called.
        ruins[block]?.removeAll(list)
        m_77762_()
    }

    override fun m_7176_(tag: CompoundTag): CompoundTag {
        ruins.forEach { (block, blockPositions) ->
            val name = block.registryName?.toString() ?: return@forEach
            val tags = ListTag()
            tags.addAll(blockPositions.map { NbtUtils.m_129224_(it) })
            tag.m_128365_(name, tags)
        }
        return tag
    }

    companion object {
        fun load(tag: CompoundTag): BlockPositionData {
            val map: HashMap<Block, ArrayList<BlockPos>> = hashMapOf()
            tag.m_128431_().forEach {
                val block = ForgeRegistries.BLOCKS.getValue(ResourceLocation(it)) ?: return@forEach
                // 10 is the compound tag type id
                val list = tag.m_128437_(it, 10).map { p -> NbtUtils.m_129239_(p as CompoundTag) }
                val arr = arrayListOf<BlockPos>()
                arr.addAll(list)
                map[block] = arr
            }
            val obj = BlockPositionData()
            obj.ruins.putAll(map)
            return obj
        }
    }
}
