/*
 * Rock variants, each serialized by the same lowercase name that toString returns, and each
 * carrying a drop function. All three ignore the Random and drop one stack: stone drops
 * cobblestone, and the other two drop their own block.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.item.stack
import net.minecraft.util.StringRepresentable
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Blocks
import java.util.Random

enum class RockType(private val serName: String, val drops: (Random) -> List<ItemStack>) : StringRepresentable {
    STONE("stone", { listOf(Blocks.COBBLESTONE.stack) }),
    NETHERRACK("netherrack", { listOf(Blocks.NETHERRACK.stack) }),
    END_STONE("end_stone", { listOf(Blocks.END_STONE.stack) });

    override fun toString(): String {
        return serName
    }

    override fun getSerializedName(): String {
        return serName
    }
}
