/*
 * Defines one tree's blocks, items, bows, world-generation feature and farming data, all derived
 * from a single tier value. Numeric stats are computed from tierValue in declaration order. The
 * blocks are held by a WoodItemKitRegisterClosure and fetched from it on every getter call. The
 * shortbow, the longbow and the tree FeatureSet are created directly at construction. The init
 * block registers the farming, woodcutting and firemaking actions through SkillActions.builtin,
 * and the bows' ranged stats through EquipmentDetails.builtin.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import com.teltavel.rsmc.block.behavior.WoodParticles
import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.item.ProjectileType
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.feature.FeatureSet
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.colors.SimpleItemColor
import com.teltavel.rsmc.library.kit.provider.LevelAndExpProvider
import com.teltavel.rsmc.library.kit.provider.SeedProvider
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails
import com.teltavel.rsmc.skill.farming.conditions.patches.FarmingPatches
import com.teltavel.rsmc.skill.farming.data.PlantData
import com.teltavel.rsmc.skill.guide.plugin.Guides
import com.teltavel.rsmc.world.BlockGenerator
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import net.minecraft.data.worldgen.placement.PlacementUtils
import net.minecraft.world.level.ItemLike
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.SoundType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration
import net.minecraft.world.level.levelgen.placement.BiomeFilter
import net.minecraft.world.level.levelgen.placement.InSquarePlacement
import net.minecraft.world.level.levelgen.placement.PlacementModifier
import net.minecraft.world.level.material.Material

/**
 * Tree kit: logs, leaves, sapling, planks and their building blocks, fire, compost bin, altar, bows,
 * tree seed and the generated tree.
 */
class WoodItemKit(
    name: String,
    val tierValue: Double,
    light: Int,
    color: Pair<Int, Int>,
    placement: PlacementModifier,
    spawnItemRegistry: (WoodItemKit) -> RSMCTreeFeature,
    particles: WoodParticles = WoodParticles(BlockAnimateTick.empty, BlockAnimateTick.empty, BlockAnimateTick.empty),
    map: Material = ItemLibrary.hardWood
) : ItemKit(name, 1f / tierValue.toFloat()), ResourceSpiritProvider, SeedProvider, LevelAndExpProvider {
    val colors = color
    /**
     * Kept so the FeatureSet lambda can call it with this kit when the tree feature is built.
     */
    internal val featureSupplier = spawnItemRegistry

    override val level = levelForTier(tierValue)
    /**
     * Same formula as the metal kits: tier 2 gives 28.0.
     */
    override val experience = ((tierValue + 1) * tierValue * 3.0) + 10.0
    val usageLevel = usageLevelForTier(tierValue)
    val maxUses = maxUsesForTier(tierValue)
    internal val hardness = (tierValue * 2).toFloat()
    /**
     * One below the truncated tier: tier 2.7 gives 1, and tier 0.5 gives -1.
     */
    internal val harvestLevel = tierValue.toInt() - 1
    /**
     * Tier 1.5 gives 900.
     */
    internal val burnTime = (tierValue * 600).toInt()
    /**
     * Truncated tier, so 2.9 gives 2.
     */
    override val spiritsRequired = tierValue.toInt()

    /**
     * Must come before plantData, whose bound references register.seed::get and
     * register.farming::get read those entries at construction; declared later, register would
     * still be null there.
     */
    private val register = WoodItemKitRegisterClosure(name, this, map, particles, light)

    val shortbow = bow("shortbow", 2.5f, AttackTimes.SHORTBOW)
    val longbow = bow("longbow", 3.0f, AttackTimes.LONGBOW)

    /**
     * The constructor's placement comes first in the modifier list. The lambda passes this kit to
     * the feature supplier from the constructor, so the tree feature is made only when FeatureSet
     * calls it.
     */
    val feature = FeatureSet(
        "tree_$name",
        listOf(placement, InSquarePlacement.m_191715_(), PlacementUtils.f_195353_, BiomeFilter.m_191561_()),
        FeatureConfiguration::f_67737_
    ) { featureSupplier(this) }

    val generatedLog: Block get() = register.generatedLog.get()
    val log: Block get() = register.log.get()
    val strippedLog: Block get() = register.strippedLog.get()
    val wood: Block get() = register.wood.get()
    val strippedWood: Block get() = register.strippedWood.get()
    val leaves: Block get() = register.leaves.get()
    val sapling: Block get() = register.sapling.get()
    val planks: Block get() = register.planks.get()
    val fire: Block get() = register.fire.get()
    val bin get() = register.bin.get()
    val farming: Block get() = register.farming.get()
    val slab: Block get() = register.slab.get()
    val stairs: Block get() = register.stairs.get()
    val fence get() = register.fence.get()
    val fenceGate get() = register.fenceGate.get()
    val door get() = register.door.get()
    val altar get() = register.altar.get()
    override val seed: ItemSeed get() = register.seed.get()

    val logLike: List<Block> get() = listOf(log, strippedLog, wood, strippedWood)
    override val resourceItem: ItemLike get() = log

    /**
     * The seed and farming blocks are passed as bound get references, and the generator as a
     * lambda, so each is fetched only when PlantData calls it. The cast throws ClassCastException
     * if the feature is not a BlockGenerator.
     */
    val plantData = PlantData(6, 36000, 0.25, level, "tree", register.seed::get, register.farming::get, { feature.feature.get() as BlockGenerator }, FarmingPatches.tree)

    /**
     * Both bows share the kit's use count and shoot arrows. They take the first wood colour and
     * are named item_, then the lambda argument, then _ and the material name.
     */
    private fun bow(type: String, velocity: Float, attackTime: Int) = ProjectileLauncherItemKit(
        type, maxUses, ProjectileType.ARROW, velocity, attackTime, SimpleItemColor(intArrayOf(colors.first))
    ) { "item_${it}_$materialName" }

    init {
        SkillActions.builtin {
            // Farming reuses the kit level and passes double the experience as its second value,
            // so tier 2 gives 28.0 and 56.0.
            farming(seed, farming, level, experience, experience * 2, plantData)
            // Woodcutting is keyed on the generated log block, while the guide shows the normal
            // log.
            block(generatedLog) {
                skills { req(Skills.WOODCUTTING, level, experience) }
                guide { Guides.getGuideFromRequirements(log.stack, it, "woodcutting.logs") }
            }
            key("burn", log).invoke {
                // Burning gives 1.5 times the experience: 42.0 at tier 2.
                skills { req(Skills.FIREMAKING, level, experience * 1.5) }
                guide { Guides.getGuideFromRequirements(log.stack, it, "firemaking.logs") }
            }
        }
        EquipmentDetails.builtin {
            val id = usageLevel / 10.0
            CombatTypes.ranged {
                for (bow in listOf(shortbow, longbow)) {
                    bow.strung(WeaponDetails(), category = "guide.ranged.category.bows") {
                        level(Skills.RANGED, usageLevel)
                        // Grows linearly with the scaled usage level and is truncated: usage level
                        // 20 gives id 2.0, then 24.9 + 6.75 = 31.65, stored as 31.
                        it[EquipmentStats.ranged.accuracy] = (id * 12.45 + 6.75).toInt()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The same hardness value is passed as both arguments of m_60913_.
         */
        fun logProps(material: Material, hardness: Float): BlockBehaviour.Properties =
            BlockBehaviour.Properties.m_60939_(material).m_60913_(hardness, hardness).m_60918_(SoundType.f_56736_)

        val LEAVES_PROPERTIES: BlockBehaviour.Properties = BlockBehaviour.Properties.m_60939_(Material.f_76274_)
            .m_60913_(0.2f, 0.2f).m_60977_().m_60918_(SoundType.f_56740_).m_60955_()

        val SAPLING_PROPERTIES: BlockBehaviour.Properties = BlockBehaviour.Properties.m_60939_(Material.f_76300_)
            .m_60910_().m_60977_().m_60913_(0f, 0f).m_60918_(SoundType.f_56740_)

        /**
         * Unlike the vals above, this is a getter, so each read builds a fresh Properties object
         * instead of sharing one instance.
         */
        val conProps: BlockBehaviour.Properties get() = BlockBehaviour.Properties.m_60939_(Material.f_76320_)
            .m_60913_(2f, 3f).m_60918_(SoundType.f_56736_)
    }
}
