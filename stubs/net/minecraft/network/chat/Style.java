// Stand-in for Minecraft 1.18.2's Style (not the game): only what RSMC calls; a set of formats.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;
import net.minecraft.ChatFormatting;

public class Style {
    public static final Style f_131099_ = new Style(EnumSet.noneOf(ChatFormatting.class));
    private final EnumSet<ChatFormatting> formats;

    private Style(EnumSet<ChatFormatting> formats) { this.formats = formats; }

    public Set<ChatFormatting> getFormats() { return formats; }

    public Style applyFormat(ChatFormatting f) {
        EnumSet<ChatFormatting> s = EnumSet.copyOf(formats);
        if (f == ChatFormatting.RESET) s.clear();
        else if (f.isColor()) s.removeIf(ChatFormatting::isColor);
        if (f != ChatFormatting.RESET) s.add(f);
        return new Style(s);
    }

    @Override public boolean equals(Object o) { return o instanceof Style s && s.formats.equals(formats); }
    @Override public int hashCode() { return formats.hashCode(); }
}
