/*
 * Keeps the loaded fishing recipes by name and, after loading, builds one drop table for each
 * tool, source block and biome group combination. findMatchingTable looks up the biome groups at a
 * position, the held item and the block there, and returns a matching table. The tables map is
 * filled only in postLoad and emptied in clearExtra.
 */
package com.teltavel.rsmc.recipe.fishing

import com.teltavel.rsmc.droptable.DropTable
import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.StringValueDataManager
import com.teltavel.rsmc.util.WeightedObject
import net.minecraft.core.BlockPos
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block

object FishingRecipes: StringValueDataManager<FishingRecipe>("fishing", FishingRecipe.Def::class) {
    private val tables = HashMap<String, DropTable>()

    /**
     * Entries are keyed by position within the group: three recipes sharing a table name become
     * "0", "1" and "2" in allItems order, each weighted by its own weight and tail.
     */
    override fun postLoad() = allItems.groupBy { it.tableName }.forEach { (key, value) ->
        tables[key] = DropTable(value.withIndex().associate {(index, recipe) -> index.toString() to WeightedObject(recipe.output, recipe.weight, recipe.tail) })
    }

    override fun clearExtra() = tables.clear()

    override fun getDependencies(list: List<DataManager<*>>) = listOf(ItemVariants)

    fun findMatchingTable(world: Level, pos: BlockPos, stack: ItemStack): DropTable? {
        val groups = FishingBiomeGroup.find(world.getBiome(pos))
        // A biome with no fishing groups has no table, so the lookup stops early.
        if(groups.isEmpty()) return null

        val tool = stack.item
        val source = world.getBlockState(pos).block

        // Groups are tried in the order find returns them; the first with a table wins.
        return groups.firstNotNullOfOrNull { tables[getTableName(tool, source, it)] }
    }

    /**
     * Built from description ids rather than registry names, joined as tool_source_group.
     */
    fun getTableName(tool: Item, source: Block, group: FishingBiomeGroup) = "${tool.descriptionId}_${source.descriptionId}_${group.name}"
}
