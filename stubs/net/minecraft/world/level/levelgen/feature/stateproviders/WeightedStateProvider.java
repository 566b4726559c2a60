// Stand-in for Minecraft 1.18.2's WeightedStateProvider (not the game): picks a state by weight.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.world.level.block.state.BlockState;

public class WeightedStateProvider extends BlockStateProvider {
    private final SimpleWeightedRandomList<BlockState> weighted;

    public WeightedStateProvider(SimpleWeightedRandomList.Builder<BlockState> builder) { weighted = builder.build(); }

    public BlockState m_7112_(Random random, BlockPos pos) { return weighted.getRandomValue(random).orElseThrow(); }
}
