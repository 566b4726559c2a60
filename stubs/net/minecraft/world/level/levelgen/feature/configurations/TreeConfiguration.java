// Stand-in for Minecraft 1.18.2's TreeConfiguration (not the game): a tree's providers, placers and decorators, held as given.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.levelgen.feature.featuresize.FeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;

public class TreeConfiguration implements FeatureConfiguration {
    public final BlockStateProvider trunkProvider, foliageProvider, dirtProvider;
    public final TrunkPlacer trunkPlacer;
    public final FoliagePlacer foliagePlacer;
    public final FeatureSize minimumSize;
    /**
     * Held but never read by the stub's tree feature, like minimumSize, ignoreVines and forceDirt;
     * the game's tree feature runs each decorator after trunk and foliage.
     */
    public final List<TreeDecorator> decorators;
    public final boolean ignoreVines, forceDirt;

    private TreeConfiguration(TreeConfigurationBuilder b) {
        trunkProvider = b.trunkProvider; foliageProvider = b.foliageProvider; dirtProvider = b.dirtProvider; trunkPlacer = b.trunkPlacer;
        foliagePlacer = b.foliagePlacer; minimumSize = b.minimumSize; decorators = b.decorators; ignoreVines = b.ignoreVines; forceDirt = b.forceDirt;
    }

    public static class TreeConfigurationBuilder {
        private final BlockStateProvider trunkProvider, foliageProvider;
        private final TrunkPlacer trunkPlacer;
        private final FoliagePlacer foliagePlacer;
        private final FeatureSize minimumSize;
        private BlockStateProvider dirtProvider;
        private List<TreeDecorator> decorators = new ArrayList<>();
        private boolean ignoreVines, forceDirt;

        public TreeConfigurationBuilder(BlockStateProvider trunk, TrunkPlacer trunkPlacer, BlockStateProvider foliage, FoliagePlacer foliagePlacer, FeatureSize size) {
            trunkProvider = trunk; this.trunkPlacer = trunkPlacer; foliageProvider = foliage; this.foliagePlacer = foliagePlacer; minimumSize = size;
        }

        public TreeConfigurationBuilder m_161260_(BlockStateProvider dirt) { dirtProvider = dirt; return this; }
        public TreeConfigurationBuilder m_68249_(List<TreeDecorator> list) { decorators = list; return this; }
        public TreeConfigurationBuilder m_68244_() { ignoreVines = true; return this; }
        public TreeConfigurationBuilder m_161262_() { forceDirt = true; return this; }
        public TreeConfiguration m_68251_() { return new TreeConfiguration(this); }
    }
}
