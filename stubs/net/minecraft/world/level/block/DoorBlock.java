// Stand-in for Minecraft 1.18.2's DoorBlock (not the game): a door with facing, open and half.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.*;

public class DoorBlock extends Block {
    public static final BooleanProperty f_52727_ = BlockStateProperties.OPEN;
    public static final EnumProperty<DoubleBlockHalf> f_52730_ = BlockStateProperties.DOUBLE_BLOCK_HALF;
    public DoorBlock(Properties p) { super(p); registerDefaultState(defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH).setValue(f_52727_, false).setValue(f_52730_, DoubleBlockHalf.LOWER)); }
    /**
     * Unlike the game's door, this stub registers no hinge or powered property.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(BlockStateProperties.HORIZONTAL_FACING, f_52727_, f_52730_); }
}
