/*
 * Creates the registry entries for one herb: a farming block, a crop block, a seed, clean and
 * grimy items and a world-generation feature, each with an id built from the material name. It is
 * constructed during HerbItemKit's initialization, so only receiver.color and
 * receiver.featureChance are read directly. The closures keep the receiver for later use.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockCrop
import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.block.harvestTool
import com.teltavel.rsmc.droptable.pick
import com.teltavel.rsmc.library.feature.FeatureSet
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.colors.PlantColor
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.renderType
import com.teltavel.rsmc.library.tint

import net.minecraft.core.BlockPos
import net.minecraft.data.worldgen.placement.PlacementUtils
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate
import net.minecraft.world.level.levelgen.placement.BiomeFilter
import net.minecraft.world.level.levelgen.placement.BlockPredicateFilter
import net.minecraft.world.level.levelgen.placement.InSquarePlacement
import net.minecraft.world.level.levelgen.placement.RarityFilter

class HerbItemKitRegister(receiver: HerbItemKit, name: String){
    /**
     * Spreads a one-element array, so the plant color carries only the kit's single color.
     */
    val plantColor = PlantColor(*intArrayOf(receiver.color))

    val farming = ItemFactories.farming(
        "block_farming_herb_$name",
        plantColor,
        ItemFactories.plantProperties,
        null
    )

    val plant = ItemLibrary.block(
        "block_herb_$name",
        ItemGroups.farming,
    ) {
        // The crop block drops from the herb.$name table, uses the axe as its harvest tool and is
        // tinted in the kit's color.
        BlockCrop(
            ItemFactories.plantProperties, listOf("herb.$name".pick())
        ).harvestTool(
            HarvestTool.Type.AXE
        ).tint(
            receiver.color
        ).renderType(
            HerbItemKitRegisterPlantClosure1x1x1
        )
    }

    val seed = ItemLibrary.seed("item_herb_seed_$name",  receiver.color)

    val clean = ItemLibrary.item(
        "item_herb_$name",
        HerbItemKitRegisterCleanClosure1x1(receiver)
    )

    val harvest = ItemLibrary.item(
        "item_grimy_$name",
        HerbItemKitRegisterHarvestClosure1x1(receiver)
    )

    /**
     * featureChance feeds the rarity filter. This property is declared last, so the register
     * passed as this already has every other entry set when the feature closure receives it.
     */
    val feature = FeatureSet("herb_$name",
        listOf(
            RarityFilter.m_191900_(receiver.featureChance),
            InSquarePlacement.m_191715_(),
            PlacementUtils.f_195353_,
            BiomeFilter.m_191561_(),
            BlockPredicateFilter.m_191576_(
                BlockPredicate.m_190399_(Blocks.f_50746_.m_49966_(), BlockPos.f_121853_)
            )
        ),
        HerbItemKitRegisterFeatureClosure1x1,
        HerbItemKitRegisterFeatureClosure1x2(this)
    )
}
