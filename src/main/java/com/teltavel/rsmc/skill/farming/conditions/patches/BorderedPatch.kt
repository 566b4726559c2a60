/*
 * Square patch of side 2n+1 whose check scans the layer at y offset -1, requiring an outer ring of
 * construction prefab blocks around an inner square of dirt or compost. The layout getter builds a
 * matching grid of item-stack arrays stored in one flat array, indexed row by row. Both the check
 * and the layout query the block registry for prefab blocks again on every call.
 */
package com.teltavel.rsmc.skill.farming.conditions.patches

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.skill.construction.construction
import net.minecraft.core.BlockPos
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraftforge.registries.ForgeRegistries

class BorderedPatch(private val patchSize: Int) : FarmingPatch {
    override val width = patchSize * 2 + 1;
    override val height = patchSize * 2 + 1;


    override fun check(world: LevelAccessor, pos: BlockPos): Boolean {
        val blocks = getBorderBlocks()
        // Walks all four edges at distance patchSize, so corners are checked twice; if no prefab
        // blocks are registered, the first lookup fails and the check returns false.
        for (i in -patchSize..patchSize) {
            if (!blocks.contains(world.m_8055_(pos.m_142082_(-patchSize, -1, i)).m_60734_())) {
                return false;
            }
            if (!blocks.contains(world.m_8055_(pos.m_142082_(patchSize, -1, i)).m_60734_())) {
                return false;
            }
            if (!blocks.contains(world.m_8055_(pos.m_142082_(i, -1, -patchSize)).m_60734_())) {
                return false;
            }
            if (!blocks.contains(world.m_8055_(pos.m_142082_(i, -1, patchSize)).m_60734_())) {
                return false;
            }
        }
        // The interior is the square inside the ring, e.g. 3x3 for patchSize 2; for patchSize 0
        // this range is empty and only the ring loop runs.
        for (i in -(patchSize - 1)..(patchSize - 1)) {
            for (k in -(patchSize - 1)..(patchSize - 1)) {
                if (!isDirtOrCompost(world.m_8055_(pos.m_142082_(i, -1, k)))) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Flat index is x + y * width, so with width 5 the cell (1, 1) lands at index 6.
     */
    private fun <T> Array<T>.set(x: Int, y: Int, t: T) {
        this[x + y * width] = t;
    }

    private fun makeLayout(): Array<Array<ItemStack>> {
        val dirt = arrayOf(Blocks.f_50493_.stack);
        val border = getBorderBlocks().map { it.stack }.toTypedArray();

        // Every border cell holds the same array instance, and the loop below replaces only the
        // inner cells.
        val ret = Array(width * height) { border };

        for (i in -(patchSize - 1)..(patchSize - 1)) {
            for (k in -(patchSize - 1)..(patchSize - 1)) {
                ret.set(patchSize + i, patchSize + k, dirt);
            }
        }
        return ret;
    };


    override val layout: Array<Array<ItemStack>>
        get() = makeLayout();

    companion object {
        private fun getBorderBlocks(): List<Block> {
            return ForgeRegistries.BLOCKS.values.filter {
                it.construction?.prefab == true
            }
        }
    }
}
