// Stand-in for Minecraft 1.18.2's Component (not the game): only what RSMC calls.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;
import java.util.List;
import net.minecraft.util.FormattedCharSequence;

public interface Component extends Message, FormattedText {
    Style getStyle();
    String getContents();
    List<Component> getSiblings();
    MutableComponent plainCopy();

    default MutableComponent copy() {
        MutableComponent c = plainCopy().setStyle(getStyle());
        for (Component s : getSiblings()) c.m_7220_(s.copy());
        return c;
    }

    default String getString() {
        StringBuilder b = new StringBuilder(getContents());
        for (Component s : getSiblings()) b.append(s.getString());
        return b.toString();
    }

    /**
     * The sequence here holds only plain text, whereas the game's keeps each part's style.
     */
    default FormattedCharSequence m_7532_() { String s = getString(); return () -> s; }
}
