/*
 * Derives a fish's level, experience, burn threshold, healing and spirit cost from a single tier
 * value, and hands raw and cooked item creation to a CookingItemKit that names items through
 * getName.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemFishingBase
import com.teltavel.rsmc.recipe.fishing.FishingBiomeGroup
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraftforge.registries.RegistryObject

class FishItemKit(
        name: String,
        val tierValue: Double,
        val tool: RegistryObject<ItemFishingBase>,
        val biomeGroup: FishingBiomeGroup,
        private val prefixItem: Boolean = true,
        val source: Block = Blocks.f_49990_
) : ItemKit(name, 1.0f / tierValue.toFloat()), ResourceSpiritProvider {

    /**
     * For tier 2.0, level is 5, experience is 20.0, noBurn is 41 and healAmount is 40.0.
     */
    val level = ((tierValue - 1.0) * 5).toInt()
    val experience = tierValue * 10.0
    val noBurn = (level * 1.2).toInt() + 35
    private val healAmount = tierValue.toFloat() * 10.0f + 20.0f
    val cooking = CookingItemKit(name, healAmount, ::getName)

    /**
     * Adds one before integer division, so tier 2.0 needs 1 spirit and tier 3.0 needs 2.
     */
    override val spiritsRequired: Int = ((tierValue + 1).toInt()) / 2


    override val resourceItem: Item get() = raw

    val raw: Item
        get() = cooking.raw

    val cooked: Item
        get() = cooking.cooked

    /**
     * Adds the item_ prefix only when prefixItem is true, and CookingItemKit receives this
     * function as a reference.
     */
    private fun getName(prefix: String): String = if(prefixItem) "item_$prefix" else prefix
}
