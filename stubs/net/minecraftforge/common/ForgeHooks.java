// Stand-in for Forge 40's ForgeHooks (not Forge): a player breaking a block: posts BlockEvent.BreakEvent (already
// cancelled when the held item cannot break blocks or the player is a spectator); -1 if cancelled, else the
// experience to drop.
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.world.BlockEvent;

public class ForgeHooks {
    public static int onBlockBreakEvent(Level level, GameType gameType, ServerPlayer player, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        ItemStack held = player.getMainHandItem();
        boolean preCancel = gameType == GameType.SPECTATOR || !held.isEmpty() && !held.getItem().m_6777_(state, level, pos, player);
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, state, player);
        event.setCanceled(preCancel);
        MinecraftForge.EVENT_BUS.post(event);
        return event.isCanceled() ? -1 : event.getExpToDrop();
    }
}
