// Stand-in for Minecraft 1.18.2's ServerGamePacketListenerImpl (not the game): a player's side of the connection.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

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
    public ServerPlayer getPlayer() { return player; }
    public void m_141995_(Packet<?> packet) { connection.send(packet); }
    public void send(Packet<?> packet) { m_141995_(packet); }
}
