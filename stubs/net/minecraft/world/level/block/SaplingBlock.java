// Stand-in for Minecraft 1.18.2's SaplingBlock (not the game): a sapling with its growth stage.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraftforge.common.IPlantable;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.*;

/**
 * This sapling never grows, unlike the game's, which grows on random ticks and bone meal.
 */
public class SaplingBlock extends Block implements IPlantable {
    public static final IntegerProperty STAGE = BlockStateProperties.STAGE, f_55973_ = STAGE;
    public SaplingBlock(Properties p) { super(p); registerDefaultState(defaultBlockState().setValue(STAGE, 0)); }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(STAGE); }
    public BlockState getPlant(BlockGetter level, BlockPos pos) { BlockState s = level.getBlockState(pos); return s.getBlock() == this ? s : defaultBlockState(); }
}
