// Stand-in for Minecraft 1.18.2's LeverBlock (not the game): a lever with face, facing and power.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.*;

/**
 * Using this lever changes nothing, unlike the game's lever, which toggles POWERED.
 */
public class LeverBlock extends Block {
    public static final EnumProperty<AttachFace> f_53179_ = BlockStateProperties.ATTACH_FACE;
    public static final BooleanProperty f_54622_ = BlockStateProperties.POWERED;
    public LeverBlock(Properties p) { super(p); registerDefaultState(defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH).setValue(f_53179_, AttachFace.WALL).setValue(f_54622_, false)); }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(BlockStateProperties.HORIZONTAL_FACING, f_53179_, f_54622_); }
}
