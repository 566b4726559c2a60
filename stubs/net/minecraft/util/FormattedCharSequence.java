// Stand-in for Minecraft 1.18.2's FormattedCharSequence (not the game): only what RSMC calls; holds plain text.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

public interface FormattedCharSequence {
    String text();

    static FormattedCharSequence m_13714_(String text, Style style) { return () -> text; }
}
