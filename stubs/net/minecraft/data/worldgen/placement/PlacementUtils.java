// Stand-in for Minecraft 1.18.2's PlacementUtils (not the game): only what RSMC calls; moves a position to a column's top.
package net.minecraft.data.worldgen.placement;

import java.util.Random;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class PlacementUtils {
    public static final PlacementModifier f_195353_ = heightmap(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
    public static final PlacementModifier f_195354_ = heightmap(Heightmap.Types.WORLD_SURFACE);

    private static PlacementModifier heightmap(Heightmap.Types type) {
        return new PlacementModifier() {
            public Stream<BlockPos> getPositions(WorldGenLevel level, Random random, BlockPos pos) {
                return Stream.of(new BlockPos(pos.getX(), level.getHeight(type, pos.getX(), pos.getZ()), pos.getZ()));
            }
        };
    }
}
