// Stand-in for Minecraft 1.18.2's BlockPredicateFilter (not the game): keeps positions where a block predicate holds.
package net.minecraft.world.level.levelgen.placement;

import java.util.Random;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

public class BlockPredicateFilter extends PlacementModifier {
    private final BlockPredicate predicate;

    private BlockPredicateFilter(BlockPredicate predicate) { this.predicate = predicate; }

    public static BlockPredicateFilter m_191576_(BlockPredicate predicate) { return new BlockPredicateFilter(predicate); }
    public Stream<BlockPos> getPositions(WorldGenLevel level, Random random, BlockPos pos) { return predicate.test(level, pos) ? Stream.of(pos) : Stream.empty(); }
}
