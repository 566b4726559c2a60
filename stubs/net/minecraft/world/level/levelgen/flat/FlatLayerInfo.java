// Stand-in for Minecraft 1.18.2's FlatLayerInfo (not the game): a layer of a flat world (height, block).
package net.minecraft.world.level.levelgen.flat;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class FlatLayerInfo {
    private final int height;
    private final Block block;

    public FlatLayerInfo(int height, Block block) { this.height = height; this.block = block; }

    public int getHeight() { return height; }
    public BlockState getBlockState() { return block.defaultBlockState(); }
}
