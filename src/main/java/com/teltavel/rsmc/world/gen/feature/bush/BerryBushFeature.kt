/*
 * Places a berry bush. m_142674_ first checks that the block below the origin can sustain a plant
 * and that the origin's own state passes m_60795_, then calls generate, which writes a log at the
 * origin and wraps it in leaves of the given state. generate is also the BlockGenerator entry
 * point, so a direct call skips both checks.
 */
package com.teltavel.rsmc.world.gen.feature.bush

import com.teltavel.rsmc.block.BlockLogGen
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.world.BlockGenerator
import com.teltavel.rsmc.world.canSustainPlant
import com.teltavel.rsmc.world.setIfAir
import java.util.Random
import net.minecraft.core.BlockPos
import net.minecraft.world.level.WorldGenLevel
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.LeavesBlock
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.levelgen.feature.Feature
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration
import net.minecraftforge.common.IPlantable

class BerryBushFeature(private val leaf: BlockState) : Feature<NoneFeatureConfiguration>(
        NoneFeatureConfiguration.f_67815_), BlockGenerator {

    override fun m_142674_(context: FeaturePlaceContext<NoneFeatureConfiguration>): Boolean {
        val world = context.m_159774_()
        val origin = context.m_159777_()
        val rand = context.m_159776_()

        if (!world.canSustainPlant(origin.m_7495_(), Blocks.f_50746_ as IPlantable, 2)) return false
        if (!world.m_8055_(origin).m_60795_()) return false

        generate(world, rand, origin)
        return true
    }

    override fun generate(world: WorldGenLevel, rand: Random, origin: BlockPos) {
        val log = ItemLibrary.Wood.common.generatedLog.m_49966_().m_61124_(BlockLogGen.replant, false)
        val leaves = leaf.m_61124_(LeavesBlock.f_54418_, 1)

        world.m_7731_(origin, log, 2)

        // Across the 3x3 grid, the origin layer gets the 8 cells around the log and the layer
        // above gets a plus shape that includes the cell over the log, so 8 + 5 = 13 leaf cells,
        // each written only through setIfAir.
        for (x in -1 until 2) {
            for (z in -1 until 2) {
                if (!(x == 0 && z == 0)) world.setIfAir(origin.m_142082_(x, 0, z), leaves, 2)
                if (x == 0 || z == 0) world.setIfAir(origin.m_142082_(x, 1, z), leaves, 2)
            }
        }
    }
}
