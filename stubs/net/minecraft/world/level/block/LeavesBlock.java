// Stand-in for Minecraft 1.18.2's LeavesBlock (not the game): leaves with distance and persistence.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.*;

/**
 * Unlike the game's leaves, these never decay or recompute their distance.
 */
public class LeavesBlock extends Block {
    public static final IntegerProperty f_54418_ = BlockStateProperties.DISTANCE;
    public static final BooleanProperty f_54419_ = BlockStateProperties.PERSISTENT;
    public LeavesBlock(Properties p) { super(p); registerDefaultState(defaultBlockState().setValue(f_54418_, 7).setValue(f_54419_, false)); }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(f_54418_, f_54419_); }
}
