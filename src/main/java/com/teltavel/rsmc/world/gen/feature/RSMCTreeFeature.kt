/*
 * A base class for the mod's trees. Subclasses choose a height and place blocks, using trunk for
 * logs and leaf for leaves. World generation comes in through m_142674_, which checks the ground
 * first. BlockGenerator callers use generate(level, random, origin), which draws a height and
 * passes it on. log and leaves are functions, so block states are read when blocks are placed, not
 * when the feature is constructed.
 */
package com.teltavel.rsmc.world.gen.feature

import com.teltavel.rsmc.block.BlockLogGen
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.BlockGenerator
import com.teltavel.rsmc.world.canSustainPlant
import com.teltavel.rsmc.world.setIfAir
import java.util.Random
import net.minecraft.core.BlockPos
import net.minecraft.world.level.WorldGenLevel
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.levelgen.feature.Feature
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration
import net.minecraftforge.common.IPlantable

// A tree of a given height, placed by world generation or grown from a sapling
abstract class RSMCTreeFeature private constructor(
    private val log: () -> BlockState,
    private val leaves: () -> BlockState
) : Feature<NoneFeatureConfiguration>(NoneFeatureConfiguration.f_67815_), BlockGenerator {

    // A fruit tree: common logs that don't replant a sapling, and the fruit's leaves
    constructor(leaf: Block) : this({ ItemLibrary.Wood.common.generatedLog.m_49966_().m_61124_(BlockLogGen.replant, false) }, leaf::m_49966_)

    /**
     * A plain wood tree, using the default states of the kit's log and leaves.
     */
    constructor(wood: WoodItemKit) : this({ wood.generatedLog.m_49966_() }, { wood.leaves.m_49966_() })

    /**
     * Called once per tree, just before generate, with the same Random.
     */
    abstract fun getHeight(rand: Random): Int

    abstract fun generate(world: WorldGenLevel, random: Random, origin: BlockPos, height: Int)

    /**
     * No ground check is made here, unlike m_142674_, so callers must check the soil themselves.
     */
    override fun generate(level: WorldGenLevel, random: Random, origin: BlockPos) {
        generate(level, random, origin, getHeight(random))
    }

    override fun m_142674_(context: FeaturePlaceContext<NoneFeatureConfiguration>): Boolean {
        val world = context.m_159774_()
        val origin = context.m_159777_()
        // The block below the origin must accept the plant, and with height 1 the origin itself
        // must be air. Otherwise nothing is placed and the result is false.
        if (!world.canSustainPlant(origin.m_7495_(), Blocks.f_50746_ as IPlantable, 1)) return false
        generate(world, context.m_159776_(), origin)
        return true
    }

    fun trunk(world: WorldGenLevel, pos: BlockPos) {
        // Logs replace whatever block is already there.
        world.m_7731_(pos, log(), 2)
    }

    fun leaf(world: WorldGenLevel, pos: BlockPos) {
        // Leaves go only into air, so they never replace the trunk or the ground.
        world.setIfAir(pos, leaves(), 2)
    }
}
