/*
 * Builds one tiered metal kit from tierValue: the same number scales max uses, level and
 * experience, and its inverse goes to ItemKit; it registers a tinted bar and storage block, then,
 * in init, links them by value and construction.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.props
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.kit.provider.LevelAndExpProvider
import com.teltavel.rsmc.library.kit.provider.RawResourceProvider
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.construction.Constructions
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import kotlin.math.ceil

/**
 * Crafting metal kit: a tinted bar and its storage block, in the smithing group.
 */
class CraftingItemKit(
    name: String,
    val tierValue: Double,
    val color: Int,
    blockName: String = "block_$name",
    itemName: String = "item_bar_$name",
) :
    ItemKit(name, 1f / tierValue.toFloat()), RawResourceProvider, LevelAndExpProvider {
    /**
     * For example, tierValue 1.5 gives 900 uses; toInt truncates any fraction.
     */
    val maxUses = (tierValue * 600).toInt()
    /**
     * Truncated too, so tierValue 1.5 gives level 30.
     */
    override val level = (tierValue * 20).toInt()
    override val experience = (tierValue * 30.0)
    /**
     * Declared before init, so both registrations exist when init reads block and bar.
     */
    private val register = object {
        val block = ItemFactories.solidStorageBlock(blockName, ItemGroups.smithing, color)
        val bar = ItemLibrary.item(itemName){
            Item(ItemGroups.smithing.props).tint(color)
        }
    }
    /**
     * Resolves the registered entry on each access rather than caching it.
     */
    val block: Block get() = register.block.get()
    val bar: Item get() = register.bar.get()

    init {
        // A storage block is worth nine bars
        ItemValues.builtin {
            block += bar * 9
        }
        Constructions.builtin {
            // For tierValue 1.5 this passes 450 experience and ceil(6.0) = 6.
            block.addConstruction(level, experience*10, "metals",  ceil(tierValue * 4).toInt(), true)
        }
    }
    override val rawResource: Item get() = bar
}
