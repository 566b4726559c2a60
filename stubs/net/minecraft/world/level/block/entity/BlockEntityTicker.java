// Stand-in for Minecraft 1.18.2's BlockEntityTicker (not the game): the per-tick callback of a block entity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockEntityTicker<T extends BlockEntity> {
    default void m_155252_(Level level, BlockPos pos, BlockState state, T entity) {}
    default void tick(Level level, BlockPos pos, BlockState state, T entity) { m_155252_(level, pos, state, entity); }
}
