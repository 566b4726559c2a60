/*
 * Replaces the public static holders in TreeFeatures with new configured features whose trunks
 * come from the logGen blocks of ItemLibrary.VanillaWood. getReplacements runs first and builds a
 * map from a feature name such as "oak" to the holder that FeatureUtils.m_206488_ returns for that
 * name. It fills the map through replaceTree and replaceFungus, each given a factory that produces
 * the configuration. replace then walks TreeFeatures' public fields, derives each holder's name,
 * and writes the matching map entry directly into that static field's storage. The create* helpers
 * supply the tree builders, most of them through one straight-trunk, blob-foliage template.
 */
package com.teltavel.rsmc.reflect

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.core.Holder
import net.minecraft.data.worldgen.features.FeatureUtils
import net.minecraft.data.worldgen.features.TreeFeatures
import net.minecraft.resources.ResourceKey
import net.minecraft.util.valueproviders.ConstantInt
import net.minecraft.util.valueproviders.UniformInt
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature
import net.minecraft.world.level.levelgen.feature.Feature
import net.minecraft.world.level.levelgen.feature.HugeFungusConfiguration
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize
import net.minecraft.world.level.levelgen.feature.foliageplacers.BlobFoliagePlacer
import net.minecraft.world.level.levelgen.feature.foliageplacers.FancyFoliagePlacer
import net.minecraft.world.level.levelgen.feature.foliageplacers.PineFoliagePlacer
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider
import net.minecraft.world.level.levelgen.feature.treedecorators.BeehiveDecorator
import net.minecraft.world.level.levelgen.feature.treedecorators.CocoaDecorator
import net.minecraft.world.level.levelgen.feature.treedecorators.LeaveVineDecorator
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator
import net.minecraft.world.level.levelgen.feature.treedecorators.TrunkVineDecorator
import net.minecraft.world.level.levelgen.feature.trunkplacers.FancyTrunkPlacer
import net.minecraft.world.level.levelgen.feature.trunkplacers.StraightTrunkPlacer
import sun.misc.Unsafe
import java.lang.reflect.Modifier
import java.util.HashMap
import java.util.OptionalInt

object ReplaceWorldGen {
    /**
     * Fields whose value is not a Holder, or whose derived name has no map entry, keep their
     * current value, so only names present in getReplacements change.
     */
    fun replace() {
        val replacements = getReplacements()
        // theUnsafe is a private static field, so it must be made accessible before get(null) can
        // read it.
        val unsafeField = Unsafe::class.java.getDeclaredField("theUnsafe").apply {
            isAccessible = true
        }

        val unsafe = unsafeField.get(null) as Unsafe

        // The bitwise check keeps a field only when its PUBLIC modifier bit is set, which excludes
        // non-public members of TreeFeatures.
        val feilds = TreeFeatures::class.java.declaredFields.filter { it.modifiers and Modifier.PUBLIC == Modifier.PUBLIC }

        for (field in feilds) {
            // get(null) reads the static value, and the safe cast with continue skips null and
            // non-Holder values instead of throwing.
            val value = field.get(null) as? Holder<*> ?: continue

            // The ResourceKey returned by m_203543_ is reduced through m_135782_ and m_135815_ to
            // a plain string, which is then matched against keys like "oak" or "fancy_oak_bees".
            val fieldName = (value.m_203543_().get() as ResourceKey<*>).m_135782_().m_135815_()

            if(fieldName !in replacements) {
                continue
            }

            // Overwrite the static final field in place through Unsafe
            val base = unsafe.staticFieldBase(field)
            // Field.set rejects static final fields, so the value is written through the field's
            // raw base and offset instead; any code that copied the old holder before this call
            // keeps that copy.
            val offset = unsafe.staticFieldOffset(field)
            unsafe.putObject(base, offset, replacements[fieldName])
        }
    }

    /**
     * The planted argument is passed through unchanged as the last constructor argument; only the
     * second block state differs from the built-in blocks, and it comes from crimson.logGen.
     */
    fun getCrimsonFungus(planted: Boolean): HugeFungusConfiguration {
        return HugeFungusConfiguration(
            Blocks.f_50699_.m_49966_(),
            ItemLibrary.VanillaWood.crimson.logGen.m_49966_(),
            Blocks.f_50451_.m_49966_(),
            Blocks.f_50701_.m_49966_(),
            planted
        )
    }

    /**
     * Same shape as getCrimsonFungus, with warped.logGen as the log state, and it shares the
     * fourth block, Blocks.f_50701_, with the crimson version.
     */
    fun getWarpedFungus(planted: Boolean): HugeFungusConfiguration {
        return HugeFungusConfiguration(
            Blocks.f_50690_.m_49966_(),
            ItemLibrary.VanillaWood.warped.logGen.m_49966_(),
            Blocks.f_50692_.m_49966_(),
            Blocks.f_50701_.m_49966_(),
            planted
        )
    }



    /**
     * The factory runs exactly once, and its builder is finished with m_68251_ and passed with
     * Feature.f_65760_. The unchecked cast lets tree and fungus holders share one map, and a
     * repeated name overwrites the earlier entry.
     */
    private fun replaceTree(replacements: MutableMap<String, Holder<ConfiguredFeature<FeatureConfiguration, *>>>, name: String, config: () -> TreeConfiguration.TreeConfigurationBuilder) {
        replacements[name] = FeatureUtils.m_206488_(name, Feature.f_65760_, config().m_68251_()) as Holder<ConfiguredFeature<FeatureConfiguration, *>>
    }

    /**
     * Unlike replaceTree, the factory already returns a finished HugeFungusConfiguration, so no
     * build step is applied before it is passed with Feature.f_65743_.
     */
    private fun replaceFungus(replacements: MutableMap<String, Holder<ConfiguredFeature<FeatureConfiguration, *>>>, name: String, config: () -> HugeFungusConfiguration) {
        replacements[name] = FeatureUtils.m_206488_(name, Feature.f_65743_, config()) as Holder<ConfiguredFeature<FeatureConfiguration, *>>
    }

    private fun getReplacements(): MutableMap<String, Holder<ConfiguredFeature<FeatureConfiguration, *>>> {
        // These four decorators are created once and shared by every bee variant that receives
        // them, keyed by suffix: 0002 gets 0.002, 002 gets 0.02, 005 gets 0.05, and the unsuffixed
        // names get 1.0.
        val beehive0002 = BeehiveDecorator(0.002F)
        val beehive002 = BeehiveDecorator(0.02F)
        val beehive005 = BeehiveDecorator(0.05F)
        val beehive = BeehiveDecorator(1.0F)



        // Each key must equal the name that replace derives from a TreeFeatures holder, or that
        // entry is never written.
        val replacements = HashMap<String, Holder<ConfiguredFeature<FeatureConfiguration, *>>>()
        replaceFungus(replacements, "crimson_fungus") { getCrimsonFungus(false) }
        replaceFungus(replacements, "crimson_fungus_planted", ReplaceWorldGenGetReplacementsClosure1x2)
        replaceFungus(replacements, "warped_fungus", ReplaceWorldGenGetReplacementsClosure1x3)
        replaceFungus(replacements, "warped_fungus_planted", ReplaceWorldGenGetReplacementsClosure1x4)
        replaceTree(replacements, "oak", ReplaceWorldGenGetReplacementsClosure1x5(this))
        replaceTree(replacements, "dark_oak", ReplaceWorldGenGetReplacementsClosure1x6)
        replaceTree(replacements, "birch", ReplaceWorldGenGetReplacementsClosure1x7(this))
        replaceTree(replacements, "acacia", ReplaceWorldGenGetReplacementsClosure1x8)
        replaceTree(replacements, "spruce", ReplaceWorldGenGetReplacementsClosure1x9)
        // Pine is built inline with spruce.logGen, a StraightTrunkPlacer(6, 4, 0), a pine foliage
        // placer and a (2, 0, 2) feature size, then finished with m_68244_.
        replaceTree(replacements, "pine") {
            TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.m_191382_(ItemLibrary.VanillaWood.spruce.logGen),
                StraightTrunkPlacer(6, 4, 0),
                BlockStateProvider.m_191382_(Blocks.f_50051_),
                PineFoliagePlacer(ConstantInt.m_146483_(1), ConstantInt.m_146483_(1), UniformInt.m_146622_(3, 4)),
                TwoLayersFeatureSize(2, 0, 2)
            ).m_68244_()
        }
        // createJungleTree returns its builder without calling m_68244_, so the cocoa (0.2) and
        // vine decorators can be added through m_68249_ before m_68244_ is applied here.
        replaceTree(replacements, "jungle_tree") {
            createJungleTree().m_68249_(listOf<TreeDecorator>(CocoaDecorator(0.2f), TrunkVineDecorator.f_70056_, LeaveVineDecorator.f_69997_)).m_68244_()
        }
        replaceTree(replacements, "fancy_oak", ReplaceWorldGenGetReplacementsClosure1x12(this))

        replaceTree(replacements, "jungle_tree_no_vine", ReplaceWorldGenGetReplacementsClosure1x13)
        replaceTree(replacements, "mega_jungle_tree", ReplaceWorldGenGetReplacementsClosure1x14)
        replaceTree(replacements, "mega_spruce", ReplaceWorldGenGetReplacementsClosure1x15)
        replaceTree(replacements, "mega_pine", ReplaceWorldGenGetReplacementsClosure1x16)
        // Here the same beehive0002 instance is given to a super-birch closure; the oak, birch and
        // fancy-oak lines below reuse it as well.
        replaceTree(replacements, "super_birch_bees_0002", ReplaceWorldGenGetReplacementsClosure1x17(beehive0002))
        replaceTree(replacements, "super_birch_bees", ReplaceWorldGenGetReplacementsClosure1x18(beehive))
        replaceTree(replacements, "swamp_oak", ReplaceWorldGenGetReplacementsClosure1x19)
        replaceTree(replacements, "jungle_bush", ReplaceWorldGenGetReplacementsClosure1x20)
        replaceTree(replacements, "azalea_tree", ReplaceWorldGenGetReplacementsClosure1x21)
        replaceTree(replacements, "oak_bees_0002", ReplaceWorldGenGetReplacementsClosure1x22(beehive0002))
        replaceTree(replacements, "oak_bees_002", ReplaceWorldGenGetReplacementsClosure1x23(beehive002))
        replaceTree(replacements, "oak_bees_005", ReplaceWorldGenGetReplacementsClosure1x24(beehive005))
        replaceTree(replacements, "birch_bees_0002", ReplaceWorldGenGetReplacementsClosure1x25(beehive0002))
        replaceTree(replacements, "birch_bees_002", ReplaceWorldGenGetReplacementsClosure1x26(beehive002))
        replaceTree(replacements, "birch_bees_005", ReplaceWorldGenGetReplacementsClosure1x27(beehive005))
        replaceTree(replacements, "fancy_oak_bees_0002", ReplaceWorldGenGetReplacementsClosure1x28(beehive0002))
        replaceTree(replacements, "fancy_oak_bees_002", ReplaceWorldGenGetReplacementsClosure1x29(beehive002))
        replaceTree(replacements, "fancy_oak_bees_005", ReplaceWorldGenGetReplacementsClosure1x30(beehive005))
        replaceTree(replacements, "fancy_oak_bees", ReplaceWorldGenGetReplacementsClosure1x31(beehive))
        return replacements
    }

    /**
     * Every tree built here gets the same blob foliage, apart from its first radius value d, with
     * a fixed 0 and 3, and the same (1, 0, 1) feature size; only the blocks and the three height
     * numbers vary.
     */
    fun createStraightBlobTree(trunk: Block, leaf: Block, baseHeight: Int, heightRandA: Int, heightRandB: Int, d: Int): TreeConfiguration.TreeConfigurationBuilder {
        return TreeConfiguration.TreeConfigurationBuilder(
            BlockStateProvider.m_191382_(trunk),
            StraightTrunkPlacer(baseHeight, heightRandA, heightRandB),
            BlockStateProvider.m_191382_(leaf),
            BlobFoliagePlacer(ConstantInt.m_146483_(d), ConstantInt.m_146483_(0), 3),
            TwoLayersFeatureSize(1, 0, 1)
        )
    }

    /**
     * Oak passes baseHeight 4, heightRandA 2, heightRandB 0 and d 2, with f_50050_ as the leaf
     * block.
     */
    fun createOak(): TreeConfiguration.TreeConfigurationBuilder {
        return createStraightBlobTree(ItemLibrary.VanillaWood.oak.logGen, Blocks.f_50050_, 4, 2, 0, 2).m_68244_()
    }

    /**
     * Birch differs from oak only in its log and leaf blocks and in baseHeight, 5 instead of 4.
     */
    fun createBirch(): TreeConfiguration.TreeConfigurationBuilder {
        return createStraightBlobTree(ItemLibrary.VanillaWood.birch.logGen, Blocks.f_50052_, 5, 2, 0, 2).m_68244_()
    }

    /**
     * Compared with createBirch, the only change is heightRandB, 6 instead of 0; every other
     * argument is the same.
     */
    fun createSuperBirch(): TreeConfiguration.TreeConfigurationBuilder {
        return createStraightBlobTree(ItemLibrary.VanillaWood.birch.logGen, Blocks.f_50052_, 5, 2, 6, 2).m_68244_()
    }

    /**
     * This uses baseHeight 4 and heightRandA 8, and it is the only helper here that skips
     * m_68244_, leaving its caller to add decorators first.
     */
    fun createJungleTree(): TreeConfiguration.TreeConfigurationBuilder {
        return createStraightBlobTree(ItemLibrary.VanillaWood.jungle.logGen, Blocks.f_50053_, 4, 8, 0, 2)
    }

    /**
     * This uses the same oak log and f_50050_ leaves as createOak but replaces the whole template,
     * with a FancyTrunkPlacer(3, 11, 0), a fancy foliage placer (2, 4, 4) and a feature size that
     * adds OptionalInt.of(4).
     */
    fun createFancyOak(): TreeConfiguration.TreeConfigurationBuilder {
        return TreeConfiguration.TreeConfigurationBuilder(
            BlockStateProvider.m_191382_(ItemLibrary.VanillaWood.oak.logGen),
            FancyTrunkPlacer(3, 11, 0),
            BlockStateProvider.m_191382_(Blocks.f_50050_),
            FancyFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(4), 4),
            TwoLayersFeatureSize(0, 0, 0, OptionalInt.of(4))
        ).m_68244_()
    }
}
