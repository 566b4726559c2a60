// Stand-in for Minecraft 1.18.2's ComparatorBlock (not the game): a comparator with facing, mode and power.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.*;

/**
 * A comparator whose state holds only facing, mode and power; unlike the game's, it never computes
 * a redstone output.
 */
public class ComparatorBlock extends Block {
    public static final EnumProperty<ComparatorMode> f_51854_ = BlockStateProperties.MODE_COMPARATOR;
    public static final BooleanProperty f_52496_ = BlockStateProperties.POWERED;
    public ComparatorBlock(Properties p) { super(p); registerDefaultState(defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH).setValue(f_51854_, ComparatorMode.COMPARE).setValue(f_52496_, false)); }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(BlockStateProperties.HORIZONTAL_FACING, f_51854_, f_52496_); }
}
