// Stand-in for Minecraft 1.18.2's Connection (not the game): hands sent packets to a receiver the host may join (none: dropped).
package net.minecraft.network;

import java.util.function.Consumer;
import net.minecraft.network.protocol.Packet;

public class Connection {
    private Consumer<Packet<?>> receiver = p -> {};

    public void setReceiver(Consumer<Packet<?>> receiver) { this.receiver = receiver; }
    public void send(Packet<?> packet) { receiver.accept(packet); }
}
