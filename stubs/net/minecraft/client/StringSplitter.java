// Stand-in for Minecraft 1.18.2's StringSplitter (not the game): wraps text at word breaks, 6 pixels per character.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextComponent;

public class StringSplitter {
    public static int width(String text) { return text == null ? 0 : text.length() * 6; }

    public List<FormattedText> m_92414_(FormattedText text, int maxWidth, Style style) {
        List<FormattedText> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                // A word wider than maxWidth stays whole on its own line here; the game breaks
                // such a word inside itself.
                if (line.length() > 0 && width(line + " " + word) > maxWidth) {
                    lines.add(new TextComponent(line.toString()));
                    line.setLength(0);
                }
                if (line.length() > 0) line.append(' ');
                line.append(word);
            }
            lines.add(new TextComponent(line.toString()));
        }
        return lines;
    }
}
