// Stand-in for Minecraft 1.18.2's HeightRangePlacement (not the game): a uniform random y between two anchors.
package net.minecraft.world.level.levelgen.placement;

import java.util.Random;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.VerticalAnchor;

public class HeightRangePlacement extends PlacementModifier {
    private final VerticalAnchor bottom, top;

    private HeightRangePlacement(VerticalAnchor bottom, VerticalAnchor top) { this.bottom = bottom; this.top = top; }

    public static HeightRangePlacement m_191692_(VerticalAnchor bottom, VerticalAnchor top) { return new HeightRangePlacement(bottom, top); }
    public Stream<BlockPos> getPositions(WorldGenLevel level, Random random, BlockPos pos) {
        // Takes each anchor's y as absolute; the game resolves anchors against the world's bottom
        // and top.
        int lo = Math.min(bottom.y, top.y), hi = Math.max(bottom.y, top.y);
        return Stream.of(new BlockPos(pos.getX(), lo + random.nextInt(hi - lo + 1), pos.getZ()));
    }
}
