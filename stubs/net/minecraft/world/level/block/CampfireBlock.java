// Stand-in for Minecraft 1.18.2's CampfireBlock (not the game): a campfire that can be lit or put out.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.*;

public class CampfireBlock extends Block {
    public static final BooleanProperty f_51227_ = BlockStateProperties.LIT;
    public CampfireBlock(Properties p) { super(p); registerDefaultState(defaultBlockState().setValue(f_51227_, true)); }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(f_51227_); }
    public static void m_152749_(Entity entity, LevelAccessor level, BlockPos pos, BlockState state) {}
}
