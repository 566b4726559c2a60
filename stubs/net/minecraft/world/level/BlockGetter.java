// Stand-in for Minecraft 1.18.2's BlockGetter (not the game): only what RSMC calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

public interface BlockGetter {
    BlockState m_8055_(BlockPos pos);
    default BlockState getBlockState(BlockPos pos) { return m_8055_(pos); }
    BlockEntity m_7702_(BlockPos pos);
    default BlockEntity getBlockEntity(BlockPos pos) { return m_7702_(pos); }
    default FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }
    default FluidState getFluidState(BlockPos pos) { return m_6425_(pos); }
    /**
     * The game traces the ray itself in a default method; this stub leaves it to implementers.
     */
    BlockHitResult m_45547_(ClipContext context);
    default BlockHitResult clip(ClipContext context) { return m_45547_(context); }
}
