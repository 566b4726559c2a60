// Stand-in for Forge 40's NetworkHooks (not Forge): opens a menu on the server for a player (the extra data the
// opener writes is produced as for a client) and makes the spawn message of a modded entity.
package net.minecraftforge.network;

import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int nextWindowId;

    public static void openGui(ServerPlayer player, MenuProvider containerSupplier) { openGui(player, containerSupplier, buf -> {}); }

    public static void openGui(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) { openGui(player, containerSupplier, buf -> buf.writeBlockPos(pos)); }

    public static void openGui(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.level.isClientSide) return;
        player.closeContainer();
        int windowId = nextWindowId = nextWindowId % 100 + 1;
        extraDataWriter.accept(new FriendlyByteBuf());
        AbstractContainerMenu menu = containerSupplier.createMenu(windowId, player.getInventory(), player);
        if (menu != null) player.containerMenu = menu;
    }

    public static Packet<?> getEntitySpawningPacket(Entity entity) { return new PlayMessages.SpawnEntity(entity); }
}
