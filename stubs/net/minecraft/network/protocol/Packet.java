// Stand-in for Minecraft 1.18.2's Packet (not the game): only what RSMC calls.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
