// Stand-in for Minecraft 1.18.2's StandingSignBlock (not the game): a standing sign with its rotation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.*;

public class StandingSignBlock extends Block {
    public static final IntegerProperty f_56987_ = BlockStateProperties.ROTATION_16;
    /**
     * Unlike the game's sign, this sign has no waterlogged property.
     */
    public StandingSignBlock(Properties p) { super(p); registerDefaultState(defaultBlockState().setValue(f_56987_, 0)); }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(f_56987_); }
}
