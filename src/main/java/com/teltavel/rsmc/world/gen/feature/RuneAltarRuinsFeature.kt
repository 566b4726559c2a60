/*
 * Builds rune altar ruins. m_142674_ reads the configured GenerationType and, under ONE, refuses
 * to place when RuinsLocator already counts ruins of this rune's block. Otherwise placeRuins
 * writes the ruins block at the origin, registers it with RuinsLocator and raises twelve
 * altar-stone posts around it, each grounded by generatePost on the ocean-floor heightmap.
 */
package com.teltavel.rsmc.world.gen.feature

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.RuneItemKit
import com.teltavel.rsmc.world.runecrafting.RuinsLocator
import java.util.Random
import net.minecraft.core.BlockPos
import net.minecraft.world.level.WorldGenLevel
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.levelgen.Heightmap
import net.minecraft.world.level.levelgen.feature.Feature
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration

class RuneAltarRuinsFeature(private val rune: RuneItemKit) : Feature<NoneFeatureConfiguration>(
        NoneFeatureConfiguration.f_67815_) {

    override fun m_142674_(context: FeaturePlaceContext<NoneFeatureConfiguration>): Boolean {
        // The config value is cast to GenerationType; only ONE changes behaviour here, so PRESET
        // and MANY both go straight to placement.
        val type = RSMCConfig.runeAltarGenerationType.get() as GenerationType
        val world = context.m_159774_().m_6018_()
        val origin = context.m_159777_()

        if (type == GenerationType.ONE) {
            // The count is taken before anything is placed, so under ONE the first successful
            // placement makes every later attempt return false.
            if (RuinsLocator.getRuinsCount(world, rune.ruins) >= 1) return false
        }

        return placeRuins(context.m_159774_(), context.m_159776_(), origin, rune)
    }

    companion object{
        /**
         * Places the rune altar ruins around a single [rune] at [origin]
         */
        fun placeRuins(world: WorldGenLevel, rand: Random, origin: BlockPos, rune: RuneItemKit): Boolean {
            world.m_7731_(origin, rune.ruins.m_49966_(), 2)
            RuinsLocator.addAltarRuins(world.m_6018_(), rune.ruins, origin)

            val altarStone = ItemLibrary.runeAltarStone.get().m_49966_()
            // Posts form a ring: four corners at (±3, ±3) with height up to 2, then pairs at (±4,
            // ±1) and (±1, ±4) with height up to 3. Only the x and z offsets matter, because
            // generatePost picks its own y.
            generatePost(world, origin.m_142082_(-3, 0, -3), altarStone, 2, rand)
            generatePost(world, origin.m_142082_(-3, 0, 3), altarStone, 2, rand)
            generatePost(world, origin.m_142082_(3, 0, -3), altarStone, 2, rand)
            generatePost(world, origin.m_142082_(3, 0, 3), altarStone, 2, rand)
            generatePost(world, origin.m_142082_(4, 0, -1), altarStone, 3, rand)
            generatePost(world, origin.m_142082_(4, 0, 1), altarStone, 3, rand)
            generatePost(world, origin.m_142082_(-4, 0, -1), altarStone, 3, rand)
            generatePost(world, origin.m_142082_(-4, 0, 1), altarStone, 3, rand)
            generatePost(world, origin.m_142082_(-1, 0, 4), altarStone, 3, rand)
            generatePost(world, origin.m_142082_(1, 0, 4), altarStone, 3, rand)
            generatePost(world, origin.m_142082_(-1, 0, -4), altarStone, 3, rand)
            generatePost(world, origin.m_142082_(1, 0, -4), altarStone, 3, rand)

            return true
        }

        /**
         * Generates a post of up to [height] blocks on the ground at the given [pos]
         */
        private fun generatePost(world: WorldGenLevel, pos: BlockPos, stone: BlockState, height: Int, random: Random) {
            val pos = world.m_5452_(Heightmap.Types.OCEAN_FLOOR_WG, pos)
            // Averaging two rolls of 0..height skews the result toward the middle: for height 2,
            // rolls 2 and 1 give 3 / 2 = 1, and rolls 0 and 0 give a post of zero blocks.
            val y = (random.nextInt(height + 1) + random.nextInt(height + 1)) / 2
            for (i in 0 until y) {
                world.m_7731_(pos.m_6630_(i), stone, 2)
            }
        }
    }

    enum class GenerationType {
        PRESET,
        ONE,
        MANY
    }
}
