// Stand-in for Minecraft 1.18.2's ServerPlayerGameMode (not the game): the player's game type.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    protected final ServerPlayer player;
    private GameType gameModeForPlayer = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    public GameType getGameModeForPlayer() { return gameModeForPlayer; }
    public boolean changeGameModeForPlayer(GameType type) { if (type == gameModeForPlayer) return false; gameModeForPlayer = type; return true; }

    // The player digs the block out: a survival player needs a dig that progresses; Forge's break event may
    // cancel; the block is removed, and drops (playerDestroy) only when the held tool may harvest it.
    public boolean destroyBlock(net.minecraft.core.BlockPos pos) {
        net.minecraft.world.level.Level level = player.level;
        net.minecraft.world.level.block.state.BlockState state = level.getBlockState(pos);
        boolean creative = gameModeForPlayer == GameType.CREATIVE;
        if (!creative && state.getDestroyProgress(player, level, pos) <= 0) return false;
        if (net.minecraftforge.common.ForgeHooks.onBlockBreakEvent(level, gameModeForPlayer, player, pos) == -1) return false;
        net.minecraft.world.level.block.entity.BlockEntity be = level.m_7702_(pos);
        if (!level.removeBlock(pos, false) || creative) return true;
        net.minecraft.world.item.ItemStack tool = player.getMainHandItem(), copy = tool.copy();
        boolean harvest = player.m_36298_(state);
        tool.getItem().m_6813_(tool, level, state, pos, player);
        if (harvest) state.m_60734_().playerDestroy(level, player, pos, state, be, copy);
        return true;
    }

    // The player right-clicks a block with the hand's stack, in Forge's order: the RightClickBlock event may cancel;
    // the item's onItemUseFirst, then the block's use (not while sneaking with an item; unless it passes or fails),
    // then the item's useOn.
    public net.minecraft.world.InteractionResult useItemOn(ServerPlayer player, net.minecraft.world.level.Level level, net.minecraft.world.item.ItemStack stack, net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) {
        net.minecraft.world.InteractionResult pass = net.minecraft.world.InteractionResult.PASS, r;
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock(player, hand, hit.m_82425_(), hit))) return pass;
        net.minecraft.world.item.context.UseOnContext context = new net.minecraft.world.item.context.UseOnContext(player, hand, hit);
        if (!stack.isEmpty() && (r = stack.getItem().onItemUseFirst(stack, context)) != pass) return r;
        if ((!player.isShiftKeyDown() || stack.isEmpty()) && (r = level.getBlockState(hit.m_82425_()).use(level, player, hand, hit)) != pass && r != net.minecraft.world.InteractionResult.FAIL) return r;
        return stack.isEmpty() ? pass : stack.getItem().useOn(context);
    }
}
