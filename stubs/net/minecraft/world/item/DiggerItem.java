// Stand-in for Minecraft 1.18.2's DiggerItem (not the game): a tool that mines the blocks of one tag faster.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends TieredItem {
    private final TagKey<Block> blocks;
    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Properties p) { super(tier, p); this.blocks = blocks; }
    public float m_8102_(ItemStack stack, BlockState state) { return state.m_204336_(blocks) ? m_43314_().m_6624_() : 1f; }
    public boolean m_8096_(BlockState state) { return state.m_204336_(blocks); }
}
