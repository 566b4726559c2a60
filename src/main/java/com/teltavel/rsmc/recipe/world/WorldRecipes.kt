package com.teltavel.rsmc.recipe.world

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks

/**
 * Recipes made by using an item on a block in the world: the item and the block are used up for the output.
 */
object WorldRecipes {
    class WorldRecipe(val item: Item, val block: Block, val output: () -> ItemStack)

    private val recipes = mutableListOf<WorldRecipe>()

    init {
        // An empty bucket scoops up sand
        listOf(Blocks.f_49992_, Blocks.f_49993_).forEach {
            recipes += WorldRecipe(Items.f_42446_, it) { ItemStack(ItemLibrary.bucketOfSand.get()) }
        }
    }

    fun tryApply(world: Level, pos: BlockPos, stack: ItemStack, player: Player): Boolean {
        val block = world.m_8055_(pos).m_60734_()
        val recipe = recipes.firstOrNull { it.item == stack.m_41720_() && it.block == block } ?: return false
        val inv = PlayerInventoryManager(player)
        inv.consumeItem(stack, 1)
        world.removeBlock(pos, false)
        inv.addItem(recipe.output())
        return true
    }
}
