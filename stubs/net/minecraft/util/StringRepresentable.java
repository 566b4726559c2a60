// Stand-in for Minecraft 1.18.2's StringRepresentable (not the game): only what RSMC calls.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
