// Stand-in for Minecraft 1.18.2's RepeaterBlock (not the game): a repeater with facing, delay, lock and power.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.*;

/**
 * Using this repeater does not cycle its delay as the game's repeater does.
 */
public class RepeaterBlock extends Block {
    public static final IntegerProperty f_55798_ = BlockStateProperties.DELAY;
    public static final BooleanProperty f_55797_ = BlockStateProperties.LOCKED, f_52496_ = BlockStateProperties.POWERED;
    public RepeaterBlock(Properties p) { super(p); registerDefaultState(defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH).setValue(f_55798_, 1).setValue(f_55797_, false).setValue(f_52496_, false)); }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(BlockStateProperties.HORIZONTAL_FACING, f_55798_, f_55797_, f_52496_); }
}
