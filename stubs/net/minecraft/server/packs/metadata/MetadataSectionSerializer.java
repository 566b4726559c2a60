// Stand-in for Minecraft 1.18.2's MetadataSectionSerializer (not the game): only what RSMC calls.
package net.minecraft.server.packs.metadata;

public interface MetadataSectionSerializer<T> {
}
