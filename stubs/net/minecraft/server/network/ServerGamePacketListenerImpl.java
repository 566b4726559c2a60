// Stand-in for Minecraft 1.18.2's ServerGamePacketListenerImpl (not the game): a player's side of the connection.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundSetCreativeModeSlotPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.spongepowered.asm.mixin.Mixins;

public class ServerGamePacketListenerImpl {
    private final MinecraftServer server;
    private final Connection connection;
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
        this.server = server;
        this.connection = connection;
        this.player = player;
    }

    public Connection getConnection() { return connection; }
    public void m_141995_(Packet<?> packet) { connection.send(packet); }
    public void send(Packet<?> packet) { m_141995_(packet); }

    public void handleSetCreativeModeSlot(ServerboundSetCreativeModeSlotPacket packet) {
        if (!player.m_7500_()) return;
        ItemStack stack = packet.getItem();
        int slot = packet.getSlotNum();
        boolean valid = stack.isEmpty() || stack.getCount() <= Mixins.modifyConstant(ServerGamePacketListenerImpl.class, "handleSetCreativeModeSlot", 64);
        // Unlike the game, the drop branch here has no spam limit: the game lets a creative player
        // drop only a few stacks before its drop counter must tick back down.
        if (slot >= 1 && slot <= 45 && valid) {
            player.inventoryMenu.getSlot(slot).set(stack);
            player.inventoryMenu.broadcastChanges();
        } else if (slot < 0 && valid && !stack.isEmpty()) player.drop(stack, true);
    }
}
