// Stand-in for Minecraft 1.18.2's Feature (not the game): places blocks into a level; TREE, HUGE_FUNGUS and ORE do a plain version of their job.
package net.minecraft.world.level.levelgen.feature;

import java.util.Optional;
import java.util.Random;
import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class Feature<FC extends FeatureConfiguration> extends ForgeRegistryEntry<Feature<?>> {
    public static final Feature<TreeConfiguration> f_65760_ = new Feature<>(null) {
        // Stacks trunk blocks and fills a disc of foliage over the top three layers, never running
        // decorators; the game's tree feature uses the placers' own shapes and then applies
        // decorators.
        public boolean m_142674_(FeaturePlaceContext<TreeConfiguration> ctx) {
            TreeConfiguration c = ctx.m_159778_();
            if (c == null) return false;
            WorldGenLevel level = ctx.m_159774_();
            Random r = ctx.m_159776_();
            BlockPos o = ctx.m_159777_();
            int h = c.trunkPlacer.getTreeHeight(r), rad = Math.max(1, c.foliagePlacer.radius.sample(r));
            for (int y = 0; y < h; y++) if (free(level, o.above(y))) level.m_7731_(o.above(y), c.trunkProvider.m_7112_(r, o.above(y)), 3);
            for (int y = h - 2; y <= h; y++)
                for (int x = -rad; x <= rad; x++)
                    for (int z = -rad; z <= rad; z++) {
                        BlockPos p = o.offset(x, y, z);
                        if (x * x + z * z <= rad * rad + 1 && level.m_8055_(p).isAir()) level.m_7731_(p, c.foliageProvider.m_7112_(r, p), 3);
                    }
            if (c.dirtProvider != null) level.m_7731_(o.below(), c.dirtProvider.m_7112_(r, o.below()), 3);
            return true;
        }
    };
    public static final Feature<HugeFungusConfiguration> f_65743_ = new Feature<>(null) {
        public boolean m_142674_(FeaturePlaceContext<HugeFungusConfiguration> ctx) {
            // Places the stem without checking the block below; the game's huge fungus returns
            // false unless it stands on the configured base block.
            HugeFungusConfiguration c = ctx.m_159778_();
            WorldGenLevel level = ctx.m_159774_();
            BlockPos o = ctx.m_159777_();
            int h = 4 + ctx.m_159776_().nextInt(9);
            for (int y = 0; y < h; y++) level.m_7731_(o.above(y), c.stemState, 3);
            for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) if (free(level, o.offset(x, h, z))) level.m_7731_(o.offset(x, h, z), c.hatState, 3);
            return true;
        }
    };
    public static final Feature<OreConfiguration> f_65731_ = new Feature<>(null) {
        public boolean m_142674_(FeaturePlaceContext<OreConfiguration> ctx) {
            OreConfiguration c = ctx.m_159778_();
            WorldGenLevel level = ctx.m_159774_();
            Random r = ctx.m_159776_();
            // Scatters size random tries in a box, e.g. size 8 gives x and z in -2..2; the game
            // shapes ore as a vein.
            int placed = 0, spread = Math.max(1, c.size / 4);
            for (int i = 0; i < c.size; i++) {
                BlockPos p = ctx.m_159777_().offset(r.nextInt(2 * spread + 1) - spread, r.nextInt(3) - 1, r.nextInt(2 * spread + 1) - spread);
                BlockState s = level.m_8055_(p);
                for (OreConfiguration.TargetBlockState t : c.targetStates)
                    if (t.target.test(s, r)) { level.m_7731_(p, t.state, 2); placed++; break; }
            }
            return placed > 0;
        }
    };

    public Feature(Codec<FC> codec) {}

    private static boolean free(WorldGenLevel level, BlockPos p) { BlockState s = level.m_8055_(p); return s.isAir() || s.getBlock() instanceof LeavesBlock; }

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
    public boolean place(FeaturePlaceContext<FC> context) { return m_142674_(context); }
    public boolean m_204740_(FC config, WorldGenLevel level, ChunkGenerator generator, Random random, BlockPos origin) {
        return m_142674_(new FeaturePlaceContext<>(Optional.empty(), level, generator, random, origin, config));
    }
    public boolean place(FC config, WorldGenLevel level, ChunkGenerator generator, Random random, BlockPos origin) { return m_204740_(config, level, generator, random, origin); }
}
