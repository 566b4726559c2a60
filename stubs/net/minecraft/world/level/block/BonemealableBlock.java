// Stand-in for Minecraft 1.18.2's BonemealableBlock (not the game): a block bone meal can grow.
package net.minecraft.world.level.block;

import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface BonemealableBlock {
    boolean isValidBonemealTarget(BlockGetter level, BlockPos pos, BlockState state, boolean client);
    boolean isBonemealSuccess(Level level, Random random, BlockPos pos, BlockState state);
    void performBonemeal(ServerLevel level, Random random, BlockPos pos, BlockState state);
}
