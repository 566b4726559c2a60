// Stand-in for Minecraft 1.18.2's LevelReader (not the game): only what RSMC calls.
package net.minecraft.world.level;

import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/**
 * Read access that Level implements; isAreaLoaded always answers true here, unlike Minecraft,
 * which checks loaded chunks.
 */
public interface LevelReader extends BlockAndTintGetter {
    boolean m_5776_();
    default boolean isClientSide() { return m_5776_(); }
    Holder<Biome> m_204166_(BlockPos pos);
    default Holder<Biome> getBiome(BlockPos pos) { return m_204166_(pos); }
    int getHeight(Heightmap.Types type, int x, int z);
    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) { return new BlockPos(pos.m_123341_(), getHeight(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_()); }
    int getMaxLocalRawBrightness(BlockPos pos);
    default boolean isAreaLoaded(BlockPos pos, int range) { return true; }
    boolean m_45772_(AABB box);
    Stream<BlockState> getBlockStates(AABB box);
    LevelChunk m_46865_(BlockPos pos);
}
