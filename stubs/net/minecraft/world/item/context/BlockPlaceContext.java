// Stand-in for Minecraft 1.18.2's BlockPlaceContext (not the game): where a block item would place its block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos pos;
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext c) {
        super(c.getLevel(), c.getPlayer(), c.getHand(), c.getItemInHand(), c.getHitResult());
        replaceClicked = c.getLevel().getBlockState(c.getClickedPos()).getMaterial().isReplaceable();
        pos = replaceClicked ? c.getClickedPos() : c.getClickedPos().relative(c.getClickedFace());
    }
    public BlockPos m_8083_() { return pos; }
    public boolean canPlace() { return replaceClicked || getLevel().getBlockState(pos).getMaterial().isReplaceable(); }
}
