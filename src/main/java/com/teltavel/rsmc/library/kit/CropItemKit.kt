/*
 * Builds one crop tier's registrations from a tier value: a farming block, a tinted crop plant, a
 * seed, a harvest item and a world-gen feature that places the plant. The private register object
 * creates these in declaration order when the kit is constructed. The public getters and the
 * plantData suppliers call get() only when read, so registration must have resolved before they
 * are used. The init block then adds builtin farming skill actions and item values derived from
 * the same tier.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockCrop
import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.block.harvestTool
import com.teltavel.rsmc.droptable.pick
import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.library.feature.FeatureSet
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.colors.PlantColor
import com.teltavel.rsmc.library.item.props
import com.teltavel.rsmc.library.kit.provider.HarvestProvider
import com.teltavel.rsmc.library.kit.provider.SeedProvider
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.renderType
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.farming.conditions.patches.FarmingPatches
import com.teltavel.rsmc.skill.farming.data.PlantData
import com.teltavel.rsmc.world.BlockGenerator
import com.teltavel.rsmc.world.gen.feature.crop.SingleBlockFeature
import net.minecraft.client.renderer.RenderType
import net.minecraft.core.BlockPos
import net.minecraft.data.worldgen.placement.PlacementUtils
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration
import net.minecraft.world.level.levelgen.placement.BiomeFilter
import net.minecraft.world.level.levelgen.placement.BlockPredicateFilter
import net.minecraft.world.level.levelgen.placement.InSquarePlacement
import net.minecraft.world.level.levelgen.placement.RarityFilter

/**
 * The base ItemKit gets the reciprocal of the tier as a float, so tier 2 passes 0.5f.
 */
class CropItemKit (
    name: String,
    val tierValue: Double,
    val phases: Int,
    val color: Int
) : ItemKit(name, 1f / tierValue.toFloat()), SeedProvider, HarvestProvider {
    /**
     * Get the level for this item in farming.
     */
    val level = ((tierValue - 1) * 10).toInt()

    /**
     * Tier 3 gives 27.0, which init splits into 13.5 and 135.0 for the farming action.
     */
    val experience = tierValue * 9.0

    /**
     * The tier is squared, then truncated, before it goes to the rarity filter: tier 2.5 gives
     * 6.25, which becomes 6.
     */
    val featureChance = (tierValue*tierValue).toInt()

    /**
     * Properties initialize top to bottom, so plantColor exists before farming and plant use it,
     * and plant exists before the feature lambda calls plant.get().
     */
    private val register = object {

        val plantColor = PlantColor(color)

        val farming = ItemFactories.farming("block_farming_crop_$name", plantColor, ItemFactories.plantProperties, null)

        val plant = ItemLibrary.block("block_crop_$name", ItemGroups.farming) {
            // The crop's drops come from the "crop.<name>" drop table key.
            BlockCrop(ItemFactories.plantProperties, listOf("crop.$name".pick()))
                .harvestTool(HarvestTool.Type.AXE)
                .tint(plantColor)
                .renderType { RenderType.m_110457_() }
        }

        val seed = ItemLibrary.seed("item_crop_seed_$name", color)

        val harvest = ItemLibrary.item("item_crop_$name") {
            Item(ItemGroups.farming.props)
                .tint(0xFFFFFF, color)
        }

        // The placement modifiers apply in list order, and the block-predicate filter is the last
        // check on each candidate position.
        val feature = FeatureSet(
            "crop_$name",
            listOf(
                RarityFilter.m_191900_(featureChance),
                InSquarePlacement.m_191715_(),
                PlacementUtils.f_195353_,
                BiomeFilter.m_191561_(),
                BlockPredicateFilter.m_191576_(BlockPredicate.m_190399_(Blocks.f_50746_.m_49966_(), BlockPos.f_121853_))
            ),
            FeatureConfiguration::f_67737_,
            { SingleBlockFeature(plant.get().m_49966_()) }
            )
    }

    val feature = register.feature

    /**
     * The seed, farming block and generator are passed as lambdas, so they resolve only on use;
     * the feature cast to BlockGenerator throws if it doesn't match.
     */
    val plantData = PlantData(phases, 6000, 0.1, level, "crop", { register.seed.get() }, { register.farming.get() }, { feature.feature.get() as BlockGenerator }, FarmingPatches.crop)

    private val plantSeed get() = "crop.$materialName.plantSeed"
    private val checkHealth get() = "crop.$materialName.checkHealth"

    val farming: Block get() = register.farming.get()
    val plant: BlockCrop get() = register.plant.get()

    init {
        builtin(SkillActions) {
            // Seed, farming block, level and two experience amounts (half and five times the base)
            // feed the farming action.
            farming(seed, farming, level, experience / 2, experience * 5, plantData)
            block(plant) {
                skills {
                    req(Skills.FARMING, level, experience)
                }
            }
        }
        builtin(ItemValues) {
            // Tier 2 gives 32; the next line then derives the harvest value from seed / 4.
            seed += (tierValue * 16).toInt()
            harvest += seed / 4
        }
    }

    /**
     * Each read unwraps the registration again instead of caching it.
     */
    override val seed: ItemSeed get() {
        return register.seed.get()
    }

    override val harvest: Item get() {
        return register.harvest.get()
    }


}
