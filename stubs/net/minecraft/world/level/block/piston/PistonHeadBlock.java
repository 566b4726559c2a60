// Stand-in for Minecraft 1.18.2's PistonHeadBlock (not the game): a piston head with facing and type.
package net.minecraft.world.level.block.piston;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.*;

public class PistonHeadBlock extends Block {
    public static final EnumProperty<PistonType> f_60235_ = BlockStateProperties.PISTON_TYPE;
    public PistonHeadBlock(Properties p) { super(p); registerDefaultState(defaultBlockState().setValue(BlockStateProperties.f_61372_, Direction.NORTH).setValue(f_60235_, PistonType.DEFAULT)); }
    /**
     * Unlike the game's piston head, no short property is registered.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(BlockStateProperties.f_61372_, f_60235_); }
}
