// Stand-in for Minecraft 1.18.2's Stats (not the game): only what RSMC calls.
package net.minecraft.stats;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class Stats {
    public static final StatType<Block> BLOCK_MINED = new StatType<>();
    public static final StatType<Item> f_12982_ = new StatType<>();
}
