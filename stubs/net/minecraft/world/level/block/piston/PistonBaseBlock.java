// Stand-in for Minecraft 1.18.2's PistonBaseBlock (not the game): a piston with facing and extension (it does not move blocks).
package net.minecraft.world.level.block.piston;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.*;

public class PistonBaseBlock extends Block {
    public static final BooleanProperty f_60153_ = BlockStateProperties.EXTENDED;
    public PistonBaseBlock(boolean sticky, Properties p) { super(p); registerDefaultState(defaultBlockState().setValue(BlockStateProperties.f_61372_, Direction.NORTH).setValue(f_60153_, false)); }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(BlockStateProperties.f_61372_, f_60153_); }
}
