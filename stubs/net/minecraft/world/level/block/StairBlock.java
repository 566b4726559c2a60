// Stand-in for Minecraft 1.18.2's StairBlock (not the game): stairs with facing, half and shape.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.*;

public class StairBlock extends Block {
    public static final EnumProperty<Half> f_56842_ = BlockStateProperties.HALF;
    public static final EnumProperty<StairsShape> f_56843_ = BlockStateProperties.STAIRS_SHAPE;
    public StairBlock(Supplier<BlockState> base, Properties p) {
        super(p);
        registerDefaultState(defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, net.minecraft.core.Direction.NORTH).setValue(f_56842_, Half.BOTTOM).setValue(f_56843_, StairsShape.STRAIGHT));
    }
    /**
     * Unlike the game's stairs, no waterlogged property is registered.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(BlockStateProperties.HORIZONTAL_FACING, f_56842_, f_56843_); }
}
