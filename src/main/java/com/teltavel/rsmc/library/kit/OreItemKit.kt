/*
 * Turns one tier value into an ore's mining level, experience, harvest level, hardness and spirit
 * cost. It then creates the block and item through OreItemKitRegister and registers a configured
 * and a placed ore feature, both sized by the kit's config. The init block adds a mining action
 * for breaking the block. Block and item are resolved from their registry objects on each access.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.library.feature.ConfiguredFeatures
import com.teltavel.rsmc.library.feature.FeatureLibrary
import com.teltavel.rsmc.library.feature.PlacedFeatures
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.Skills

import net.minecraft.data.worldgen.features.OreFeatures
import net.minecraft.world.item.Item
import net.minecraft.world.level.ItemLike
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.levelgen.VerticalAnchor
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature
import net.minecraft.world.level.levelgen.feature.Feature
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement
import net.minecraft.world.level.levelgen.placement.PlacedFeature
import net.minecraftforge.registries.RegistryObject

/** Kit that handles registering the ore block and item. */
class OreItemKit(
    name: String,
    tierValue: Double,
    color: Int,
    val smeltingTicks: Int,
    internal val config: RSMCConfig.Ores.Config
) : ItemKit(name, 1 / tierValue.toFloat()), ResourceSpiritProvider {
    /** The level needed to mine the ore. */
    val level = ((tierValue - 1) * 15).toInt()

    /** The experience obtained from mining the ore. */
    val experience = tierValue * 17.5

    /**
     * Truncated to an integer first, so tier 2.5 gives harvest 1 and tier 1 gives 0.
     */
    internal val harvest = tierValue.toInt() - 1
    /**
     * Tier 2.0 gives hardness 6.0 here, with level 15 and experience 35.0 above.
     */
    internal val hardness = tierValue.toFloat() * 3

    /**
     * Truncates like harvest, so tier 2.5 needs 2 spirits.
     */
    override val spiritsRequired: Int = tierValue.toInt()

    /**
     * The register receives this while the kit is still being constructed, and it reads harvest,
     * hardness and config. Those fields must stay declared above this line, or the register would
     * see 0 values.
     */
    private val register = OreItemKitRegister(name, this, color)

    /** The ore itself. The configured feature will be registered in the constructor. */
    private val configured = getConfigured(materialName, config) { block }

    /**
     * The prefab that defines where ores generate. The placed feature will be registered in the
     * constructor.
     */
    val placed = getPlaced(materialName, config, configured)

    /**
     * Ties breaking this kit's block, labelled "mining.ore", to a mining requirement of level and
     * experience.
     */
    init {
        SkillActions.builtin {
            breakBlock(block, "mining.ore") { req(Skills.MINING, level, experience) }
        }
    }

    /**
     * Reads the config value on every access rather than caching it.
     */
    val enabled: Boolean
        get() = config.enabled.get()

    override val resourceItem: ItemLike
        get() = item

    val block: Block
        get() = register.block.get()

    val item: Item
        get() = register.item.get()

    /**
     * Both features use "ore_" plus the material name as their id, so material "tin" registers
     * "ore_tin" twice, once as configured and once as placed. The placed feature wraps the
     * configured one, so getPlaced needs the result of getConfigured.
     */
    companion object {

        /** Registers an ore configured feature. */
        fun getConfigured(
            materialName: String,
            config: RSMCConfig.Ores.Config,
            block: () -> Block
        ): RegistryObject<ConfiguredFeature<*, *>> =
            ConfiguredFeatures.register(
                "ore_$materialName",
                { Feature.f_65731_ },
                {
                    // block() and config.maxVein are read only inside this lambda, not when
                    // getConfigured is called. Both targets take their state from the same block.
                    OreConfiguration(
                        listOf(
                            OreConfiguration.m_161021_(OreFeatures.f_195072_, block().m_49966_()),
                            OreConfiguration.m_161021_(OreFeatures.f_195073_, block().m_49966_())
                        ),
                        config.maxVein.get(),
                        0.5f
                    )
                }
            )

        /** Registers an ore placed feature. */
        fun getPlaced(
            materialName: String,
            config: RSMCConfig.Ores.Config,
            configured: RegistryObject<ConfiguredFeature<*, *>>
        ): RegistryObject<PlacedFeature> =
            PlacedFeatures.register(
                "ore_$materialName",
                configured,
                FeatureLibrary.commonOrePlacement(
                    config.count.get(),
                    HeightRangePlacement.m_191692_(
                        VerticalAnchor.m_158921_(),
                        VerticalAnchor.m_158922_(config.maxHeight.get())
                    )
                )
            )
    }
}
