/*
 * Creates the registered items and the tree feature for one fruit kit, with each name built from
 * the fruit name. The vial and the fruit are built in lambdas passed to ItemLibrary.item, and the
 * tree block is read from the kit only inside the feature's lambda.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemFruit
import com.teltavel.rsmc.item.ItemLiquidVial
import com.teltavel.rsmc.library.feature.FeatureSet
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.props
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint
import net.minecraft.data.worldgen.placement.PlacementUtils
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration
import net.minecraft.world.level.levelgen.placement.BiomeFilter
import net.minecraft.world.level.levelgen.placement.InSquarePlacement
import net.minecraft.world.level.levelgen.placement.RarityFilter

class FruitItemRegister(name: String, kit: FruitItemKit, chance: Int) {

    val liquid = ItemLibrary.item("item_liquid_$name") {
        ItemLiquidVial(ItemGroups.herblore.props)
            .tint(0xFFFFFF, kit.color.primary)
    }

    /**
     * Reads kit.color while the kit is still being constructed; this works because color is a
     * constructor property.
     */
    val seed = ItemLibrary.seed("item_fruit_seed_$name", kit.color.primary)

    val harvest = ItemLibrary.item("item_fruit_$name") {
        ItemFruit(ItemGroups.farming.props, kit)
    }

    /**
     * Placement applies a rarity filter on chance, then in-square placement, a PlacementUtils
     * modifier and a biome filter, in list order.
     */
    val feature = FeatureSet(
        "fruit_tree_$name",
        listOf(
            RarityFilter.m_191900_(chance),
            InSquarePlacement.m_191715_(),
            PlacementUtils.f_195353_,
            BiomeFilter.m_191561_()
        ),
        FeatureConfiguration::f_67737_,
        {
            kit.featureSupplier(kit.plants.full.get())
        }
    )

}
