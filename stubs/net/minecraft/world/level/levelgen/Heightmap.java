// Stand-in for Minecraft 1.18.2's Heightmap (not the game): which blocks count for a column's top.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE, OCEAN_FLOOR_WG, MOTION_BLOCKING_NO_LEAVES;

        public boolean counts(BlockState s) {
            if (s.isAir()) return false;
            return switch (this) {
                case WORLD_SURFACE -> true;
                case OCEAN_FLOOR_WG -> s.getFluidState().isEmpty();
                case MOTION_BLOCKING_NO_LEAVES -> !(s.getBlock() instanceof LeavesBlock);
            };
        }
    }
}
