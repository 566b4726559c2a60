// Stand-in for Minecraft 1.18.2's ChatType (not the game): only what RSMC calls.
package net.minecraft.network.chat;

public enum ChatType {
    CHAT, SYSTEM
}
