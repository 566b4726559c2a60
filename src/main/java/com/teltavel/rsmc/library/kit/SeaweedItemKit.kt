/*
 * Bundles one seaweed crop tier: it registers a farming block, a plant block, a seed and a harvest
 * item under names built from materialName, and serves them through SeedProvider and
 * HarvestProvider. The registrations sit in a private holder and are read through get(), so the
 * typed properties return the registered instances on each access. Construction then records item
 * values and skill actions, using level and experience derived from tierValue.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockPlantSeaweed
import com.teltavel.rsmc.droptable.pick
import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.colors.CropColor
import com.teltavel.rsmc.library.item.props
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.kit.provider.HarvestProvider
import com.teltavel.rsmc.library.kit.provider.SeedProvider
import com.teltavel.rsmc.library.renderType
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.farming.conditions.environment.UnderwaterEnvironment
import com.teltavel.rsmc.skill.farming.conditions.patches.SeaweedPatch
import com.teltavel.rsmc.skill.farming.data.PlantData
import com.teltavel.rsmc.world.gen.feature.crop.SeaweedFeature
import net.minecraft.client.renderer.RenderType
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.SoundType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Fluids
import net.minecraft.world.level.material.Material

class SeaweedItemKit(val materialName: String, val tierValue: Double, val color: Int) :
    SeedProvider, HarvestProvider {

    /**
     * Tier 1 gives level 0; tierValue 2.5 gives (1.5 * 10).toInt() = 15, with any fraction
     * truncated.
     */
    val level = ((tierValue - 1) * 10).toInt()
    val experience = tierValue * 9

    /**
     * Declared before plantData, so the bound get references taken below already have a receiver
     * when plantData is initialised.
     */
    private val register = object {
        val farming = ItemFactories.farming("block_farming_plant_$materialName", CropColor,seaweedProps, Fluids.f_76193_.m_76145_())
        val plant = ItemLibrary.block("block_plant_$materialName", ItemGroups.farming) {
            BlockPlantSeaweed(seaweedProps, listOf("crop.$materialName".pick())).renderType { RenderType.m_110457_() }
        }
        val seed = ItemLibrary.seed("item_seed_$materialName",color)
        val harvest = ItemLibrary.item("item_$materialName") {
            Item(ItemGroups.farming.props)
        }
    }

    override val seed: ItemSeed get() = register.seed.get()
    override val harvest: Item get() = register.harvest.get()
    val feature get() = SeaweedFeature
    val farming: Block get() = register.farming.get()
    /**
     * Seed, farming block and feature are passed as function references, so they are resolved when
     * PlantData calls them, not at construction.
     */
    val plantData = PlantData(
        6 ,6000 , 0.1, level, "special", register.seed::get, register.farming::get, this::feature, SeaweedPatch,
        UnderwaterEnvironment
    )
    val plant: BlockPlantSeaweed get() = register.plant.get()

    /**
     * Runs after every property above is initialised, so register and plantData are ready. With
     * tierValue 2.5 the seed entry gains (2.5 * 16).toInt() = 40, and the farming action receives
     * 11.25 and 112.5.
     */
    init {
        ItemValues.builtin {
            seed += (tierValue * 16).toInt()
            harvest += seed / 4
        }
        SkillActions.builtin {
            farming(seed, farming, level, experience / 2, experience * 5, plantData)
            block(plant) { skills {
                req(Skills.FARMING,level,experience)
            } }
        }
    }

    companion object {
        /**
         * Shared by the farming and plant blocks, and held in the companion so it exists before
         * any instance builds its register object.
         */
        private val seaweedProps = BlockBehaviour.Properties.m_60939_(Material.f_76300_).m_60918_(SoundType.f_56740_)
            .m_60913_(0.5f,10000.0f).m_60910_().m_60977_()
    }
}
