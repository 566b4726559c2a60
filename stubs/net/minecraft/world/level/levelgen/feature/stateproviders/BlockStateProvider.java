// Stand-in for Minecraft 1.18.2's BlockStateProvider (not the game): gives the state to place at a position.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockStateProvider {
    public abstract BlockState m_7112_(Random random, BlockPos pos);

    public static BlockStateProvider m_191382_(Block block) {
        BlockState state = block.defaultBlockState();
        return new BlockStateProvider() { public BlockState m_7112_(Random random, BlockPos pos) { return state; } };
    }
}
