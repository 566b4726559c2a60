// Stand-in for Minecraft 1.18.2's SlabBlock (not the game): a slab with its type (top, bottom or double).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.SlabType;

public class SlabBlock extends Block {
    public static final EnumProperty<SlabType> TYPE = EnumProperty.create("type", SlabType.class);
    /**
     * Unlike the game's slab, this slab has no waterlogged property.
     */
    public SlabBlock(Properties p) { super(p); registerDefaultState(defaultBlockState().setValue(TYPE, SlabType.BOTTOM)); }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(TYPE); }
}
