// Stand-in for Minecraft 1.18.2's PlayerList (not the game): the logged-in players of a server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public MinecraftServer getServer() { return server; }
    public List<ServerPlayer> getPlayers() { return new ArrayList<>(players); }
    public ServerPlayer getPlayer(UUID id) {
        for (ServerPlayer p : players) if (p.m_142081_().equals(id)) return p;
        return null;
    }
    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer p : players) if (p.getGameProfile().getName().equalsIgnoreCase(name)) return p;
        return null;
    }
    /**
     * Unlike the game's login, this broadcasts no join message and sends no packets.
     */
    public void placeNewPlayer(ServerPlayer player) {
        server.getProfileCache().add(player.getGameProfile());
        players.add(player);
        player.getLevel().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
    public void remove(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.getLevel().removeEntityImmediately(player);
        players.remove(player);
    }

    /**
     * The chat type is ignored here, where the game passes it on to each player's message.
     */
    public void m_11264_(Component message, ChatType type, UUID sender) {
        server.sendMessage(message);
        for (ServerPlayer p : players) p.m_6352_(message, sender);
    }
    public void broadcastMessage(Component message, ChatType type, UUID sender) { m_11264_(message, type, sender); }
}
