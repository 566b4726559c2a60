// Stand-in for Minecraft 1.18.2's BlockItem (not the game): an item that places its block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.world.BlockEvent;

public class BlockItem extends Item {
    private final Block block;
    public BlockItem(Block block, Properties p) { super(p); this.block = block; BY_BLOCK.put(block, this); }
    public Block getBlock() { return block; }
    public String m_5524_() { return block.getDescriptionId(); }
    public InteractionResult m_6225_(UseOnContext context) { return place(new BlockPlaceContext(context)); }
    public InteractionResult place(BlockPlaceContext ctx) {
        if (!ctx.canPlace()) return InteractionResult.FAIL;
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        BlockState state = block.getStateForPlacement(ctx);
        BlockSnapshot snapshot = new BlockSnapshot(level, pos, level.getBlockState(pos));
        // This stub checks only survival, while the game also rejects a state that collides with
        // entities.
        if (state == null || !state.canSurvive(level, pos) || !level.setBlock(pos, state, 11)) return InteractionResult.FAIL;
        Player player = ctx.getPlayer();
        // As Forge does: the placement is posted and undone when cancelled
        if (player != null && MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(snapshot, level.getBlockState(pos.relative(ctx.getClickedFace().getOpposite())), player))) {
            level.setBlock(pos, snapshot.getReplacedBlock(), 11);
            return InteractionResult.FAIL;
        }
        ItemStack stack = ctx.getItemInHand();
        // Unlike the game, this stub applies no block entity data from the stack and makes no
        // sound or game event.
        block.setPlacedBy(level, pos, state, player, stack);
        if (player == null || !player.getAbilities().instabuild) stack.shrink(1);
        return InteractionResult.m_19078_(level.isClientSide);
    }
}
