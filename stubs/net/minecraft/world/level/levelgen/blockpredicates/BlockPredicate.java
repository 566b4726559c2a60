// Stand-in for Minecraft 1.18.2's BlockPredicate (not the game): a test on a level position.
package net.minecraft.world.level.levelgen.blockpredicates;

import java.util.function.BiPredicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockPredicate extends BiPredicate<WorldGenLevel, BlockPos> {
    static BlockPredicate m_190399_(BlockState state, Vec3i offset) { return (level, pos) -> state.canSurvive(level, pos.offset(offset)); }
}
