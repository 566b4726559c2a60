// Stand-in for Minecraft 1.18.2's NarrationElementOutput (not the game): collects narration text.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    void m_169146_(NarratedElementType type, Component text);
    default void add(NarratedElementType type, Component text) { m_169146_(type, text); }
}
