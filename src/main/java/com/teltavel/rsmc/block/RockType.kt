package com.teltavel.rsmc.block

import com.teltavel.rsmc.item.getStack
import net.minecraft.util.StringRepresentable
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Blocks
import java.util.Random

enum class RockType(private val serName: String, val drops: (Random) -> List<ItemStack>) : StringRepresentable {
    STONE("stone", { listOf(getStack(Blocks.COBBLESTONE)) }),
    NETHERRACK("netherrack", { listOf(getStack(Blocks.NETHERRACK)) }),
    END_STONE("end_stone", { listOf(getStack(Blocks.END_STONE)) });

    override fun toString(): String {
        return serName
    }

    override fun getSerializedName(): String {
        return serName
    }
}
