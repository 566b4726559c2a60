// Stand-in for Forge 40's NetworkHooks (not Forge): opens a menu on the server for a player (the extra data the
// opener writes goes to the player's client, which opens its menu's screen when the stand-in client's player is set) and makes the spawn message of a modded entity.
package net.minecraftforge.network;

import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.util.thread.EffectiveSide;

public class NetworkHooks {
    private static int nextWindowId;

    public static void openGui(ServerPlayer player, MenuProvider containerSupplier) { openGui(player, containerSupplier, buf -> {}); }

    public static void openGui(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) { openGui(player, containerSupplier, buf -> buf.writeBlockPos(pos)); }

    public static void openGui(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.level.isClientSide) return;
        player.closeContainer();
        int windowId = nextWindowId = nextWindowId % 100 + 1;
        FriendlyByteBuf data = new FriendlyByteBuf();
        extraDataWriter.accept(data);
        AbstractContainerMenu menu = containerSupplier.createMenu(windowId, player.getInventory(), player);
        if (menu == null) return;
        player.containerMenu = menu;
        // the open packet on this player's client: its own menu from the extra data, and the screen of the menu type
        Minecraft client = Minecraft.getInstance();
        if (client.f_91074_ == null || !client.f_91074_.getUUID().equals(player.getUUID())) return;
        EffectiveSide.runAs(LogicalSide.CLIENT, () -> {
            AbstractContainerMenu clientMenu = menu.getType().create(windowId, client.f_91074_.getInventory(), data);
            client.m_91152_(MenuScreens.create(menu.getType(), clientMenu, client.f_91074_.getInventory(), containerSupplier.m_5446_()));
        });
    }

    public static Packet<?> getEntitySpawningPacket(Entity entity) { return new PlayMessages.SpawnEntity(entity); }
}
