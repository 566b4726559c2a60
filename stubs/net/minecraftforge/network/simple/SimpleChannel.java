// Stand-in for Forge 40's SimpleChannel (not Forge): registered messages are encoded into a FriendlyByteBuf (after
// their index byte), decoded again and handed to their handler in this same process, on the receiving side
// (EffectiveSide): once per target player to the client, or to the server with the local player as sender. As over
// a real connection, the sender never sees the receiver's failure: a handler's exception is logged.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.util.thread.EffectiveSide;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.apache.logging.log4j.LogManager;

public class SimpleChannel {
    private record Codec<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                            BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> byType = new HashMap<>();
    private final Map<Integer, Codec<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (index < 0 || index > 255 || byIndex.containsKey(index)) throw new IllegalArgumentException("Bad or duplicate message index " + index + " on " + name);
        Codec<M> codec = new Codec<>(index, encoder, decoder, messageConsumer);
        byType.put(messageType, codec);
        byIndex.put(index, codec);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayer ignored : target.getPlayers()) deliver(message, target.getDirection(), null);
    }

    /**
     * The connection argument is ignored here, while Forge sends through it; a server-side sender
     * is taken as the first player of the server's list, or null when it has none.
     */
    public <M> void sendTo(M message, Connection manager, NetworkDirection direction) {
        deliver(message, direction, direction.getReceptionSide().isServer() ? localPlayer() : null);
    }

    public <M> void sendToServer(M message) { deliver(message, NetworkDirection.PLAY_TO_SERVER, localPlayer()); }

    private static ServerPlayer localPlayer() {
        var server = ServerLifecycleHooks.getCurrentServer();
        List<ServerPlayer> players = server == null ? List.of() : server.getPlayerList().getPlayers();
        return players.isEmpty() ? null : players.get(0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(Object message, NetworkDirection direction, ServerPlayer sender) {
        Codec codec = byType.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf out = new FriendlyByteBuf();
        out.writeByte(codec.index());
        codec.encoder().accept(message, out);
        FriendlyByteBuf in = new FriendlyByteBuf(out.toByteArray());
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        try {
            EffectiveSide.runAs(direction.getReceptionSide(), () -> {
                Codec received = byIndex.get(in.readByte() & 255);
                received.consumer().accept(received.decoder().apply(in), (Supplier<NetworkEvent.Context>) () -> context);
            });
        } catch (RuntimeException e) {
            LogManager.getLogger().error("Error handling " + message.getClass().getName() + " " + direction + " on " + name, e);
        }
    }
}
