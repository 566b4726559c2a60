// Stand-in for Forge 40's PacketDistributor (not Forge): names the players a server message goes to: one player,
// every player of the current server, or the players in the level of an entity (with or without itself).
package net.minecraftforge.network;

import java.util.*;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(p -> List.of(p.get()));
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(v -> serverPlayers());
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(e -> tracking(e.get(), false));
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(e -> tracking(e.get(), true));

    private final Function<Supplier<T>, List<ServerPlayer>> targets;

    private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> targets) { this.targets = targets; }

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(() -> targets.apply(input), NetworkDirection.PLAY_TO_CLIENT); }

    public PacketTarget noArg() { return with(() -> null); }

    static List<ServerPlayer> serverPlayers() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? List.of() : server.getPlayerList().getPlayers();
    }

    private static List<ServerPlayer> tracking(Entity entity, boolean self) {
        List<ServerPlayer> out = new ArrayList<>();
        // Forge sends to the players tracking the entity, within its tracking range; this stub
        // takes every server player in the entity's level.
        for (ServerPlayer p : serverPlayers()) if (p.level == entity.level && (self || p != entity)) out.add(p);
        if (self && entity instanceof ServerPlayer p && !out.contains(p)) out.add(p);
        return out;
    }

    public static class PacketTarget {
        private final Supplier<List<ServerPlayer>> players;
        private final NetworkDirection direction;

        PacketTarget(Supplier<List<ServerPlayer>> players, NetworkDirection direction) {
            this.players = players;
            this.direction = direction;
        }

        public List<ServerPlayer> getPlayers() { return players.get(); }
        public NetworkDirection getDirection() { return direction; }
    }
}
