// Stand-in for Minecraft 1.18.2's ItemBlockRenderTypes (not the game): the render type set for each block.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;

public class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> BLOCKS = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) { BLOCKS.put(block, type); }
}
