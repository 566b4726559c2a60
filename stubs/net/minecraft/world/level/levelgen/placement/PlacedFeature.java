// Stand-in for Minecraft 1.18.2's PlacedFeature (not the game): a configured feature with its placement modifiers, placeable by code.
package net.minecraft.world.level.levelgen.placement;

import java.util.List;
import java.util.Random;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class PlacedFeature {
    private final Holder<ConfiguredFeature<?, ?>> feature;
    private final List<PlacementModifier> placement;

    public PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, List<PlacementModifier> placement) { this.feature = feature; this.placement = placement; }

    public Holder<ConfiguredFeature<?, ?>> feature() { return feature; }
    public List<PlacementModifier> placement() { return placement; }
    public boolean place(WorldGenLevel level, ChunkGenerator generator, Random random, BlockPos origin) {
        Stream<BlockPos> positions = Stream.of(origin);
        for (PlacementModifier m : placement) positions = positions.flatMap(p -> m.getPositions(level, random, p));
        boolean placed = false;
        for (BlockPos p : positions.toList()) placed |= feature.value().place(level, generator, random, p);
        return placed;
    }
}
