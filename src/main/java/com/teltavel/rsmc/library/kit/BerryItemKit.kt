/*
 * Bundles every registration for one berry tier: a bush plant, a world-generation bush feature, a
 * seed and a berry item, a farming skill action and item values. Tier numbers drive the derived
 * stats. The feature and farming data read the plant and items lazily through getters and method
 * references, so registry lookups are deferred.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.library.feature.FeatureSet
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.colors.PlantColor
import com.teltavel.rsmc.library.item.props
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.kit.provider.HarvestProvider
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.farming.conditions.patches.FarmingPatches
import com.teltavel.rsmc.skill.farming.data.PlantData
import com.teltavel.rsmc.world.BlockGenerator
import com.teltavel.rsmc.world.gen.feature.bush.BerryBushFeature
import net.minecraft.core.BlockPos
import net.minecraft.data.worldgen.placement.PlacementUtils
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration
import net.minecraft.world.level.levelgen.placement.BiomeFilter
import net.minecraft.world.level.levelgen.placement.BlockPredicateFilter
import net.minecraft.world.level.levelgen.placement.InSquarePlacement
import net.minecraft.world.level.levelgen.placement.RarityFilter

class BerryItemKit(
    name: String, val tierValue: Double, val phases: Int, val color: Int
) : ItemKit(name, 1f / tierValue.toFloat()),
    HarvestProvider {

    /**
     * Truncates toward zero: tier 2.0 gives 10, tier 1.55 gives 5.
     */
    val level: Int = ((tierValue - 1) * 10).toInt()
    /**
     * Tier 2.0 gives 6.0; the plant receives half (3.0) and the farming action receives three and
     * fifty times it (18.0 and 300.0).
     */
    val experience = tierValue * (tierValue + 1)

    /**
     * The full plant is tinted with oak wood plus the berry color, and the picked plant with wood
     * only; each stage is skipped when null.
     */
    val plants = PickablePlant(
        level,
        experience / 2,
        "bush",
        name,
        PlantColor(*intArrayOf(Colors.Wood.common.first, Colors.Wood.oak.second, color)),
        applyTint = { full, pick ->
            full?.apply { tint(Colors.Wood.oak.second, color) }
            pick?.apply { tint(Colors.Wood.oak.second) }
        }
    )

    /**
     * Tier 2.0 gives 20 and tier 1.0 gives 0.
     */
    private val featureChance: Int = ((tierValue - 1) * 20).toInt()
    val feature = FeatureSet(
        "bush_$name", listOf(
            RarityFilter.m_191900_(featureChance),
            InSquarePlacement.m_191715_(),
            PlacementUtils.f_195353_,
            BiomeFilter.m_191561_(),
            BlockPredicateFilter.m_191576_(
                BlockPredicate.m_190399_(Blocks.f_50746_.m_49966_(), BlockPos.f_121853_)
            )
        ), { FeatureConfiguration.f_67737_ },
        { BerryBushFeature(plants.full.get().m_49966_()) })

    /**
     * Each access reads the registry handle, so the value is valid only once registration has
     * resolved.
     */
    override val seed: ItemSeed
        get() = register.seed.get()

    override val harvest: Item
        get() = register.harvest.get()

    init {
        // These lambdas read seed, harvest and plantData; register and plantData are set up after
        // this block in declaration order, so they are available only when the lambdas run after
        // construction.
        SkillActions.builtin {
            farming(seed, plants.farming.get(), level, experience * 3, experience * 50,
                plantData)
        }

        ItemValues.builtin {
            // Tier 2.0 sets the seed's value to 32; the harvest is then derived from the seed
            // through seed / 4.
            seed += (tierValue * 16).toInt()
            harvest += seed / 4
        }
    }

    // Registry handles for this kit's seed and berry items
    private val register = object {
        val seed = ItemLibrary.seed("item_bush_seed_$name", color)
        val harvest = ItemLibrary.item("item_berry_${name}") {
            Item(ItemGroups.farming.props).tint(0xFFFFFF, color)
        }
    }

    /**
     * Bound references delay each registry get until the farming code needs it; the feature lookup
     * is cast to BlockGenerator.
     */
    val plantData = PlantData(phases, 12000, .2, level, "bush", register.seed::get, plants.farming::get,
        { feature.feature.get() as BlockGenerator }, FarmingPatches.bush)

}
