// Stand-in for Minecraft 1.18.2's AxeItem (not the game): only what RSMC calls.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class AxeItem extends DiggerItem {
    /**
     * Damage and speed are 0 here; Minecraft's axe takes both as arguments.
     */
    public AxeItem(Tier tier, TagKey<Block> blocks, Properties p) { super(0f, 0f, tier, blocks, p); }
}
