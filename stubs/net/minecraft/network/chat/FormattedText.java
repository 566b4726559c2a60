// Stand-in for Minecraft 1.18.2's FormattedText (not the game): only what RSMC calls.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
