// Stand-in for Minecraft 1.18.2's EditBox (not the game): a text field that really holds, filters and edits its text; draws nothing.
package net.minecraft.client.gui.components;

import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Predicate;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32, cursorPos, textColor = 0xE0E0E0, textColorUneditable = 0x707070, frame;
    private boolean canLoseFocus = true, isEditable = true;
    private Consumer<String> responder;
    private Predicate<String> filter = Objects::nonNull;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94120_() { frame++; }
    public String m_94155_() { return value; }
    public String getValue() { return m_94155_(); }

    public void m_94144_(String text) {
        if (!filter.test(text)) return;
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursorPos = value.length();
        changed();
    }

    public void setValue(String text) { m_94144_(text); }
    public void m_94151_(Consumer<String> responder) { this.responder = responder; }
    public void setResponder(Consumer<String> responder) { m_94151_(responder); }
    public void m_94153_(Predicate<String> filter) { this.filter = filter; }
    public void setFilter(Predicate<String> filter) { m_94153_(filter); }
    public void m_94149_(BiFunction<String, Integer, FormattedCharSequence> formatter) {}
    public void m_94182_(boolean bordered) {}
    public void m_94202_(int color) { textColor = color; }
    public void setTextColor(int color) { m_94202_(color); }
    public void m_94205_(int color) { textColorUneditable = color; }
    public void setTextColorUneditable(int color) { m_94205_(color); }
    public void m_94186_(boolean editable) { isEditable = editable; }
    public void m_94194_(boolean visible) { f_93624_ = visible; }
    @Override public void setVisible(boolean visible) { m_94194_(visible); }
    public void m_94178_(boolean focused) { m_93692_(focused); }
    public boolean m_94204_() { return f_93624_ && m_93696_() && isEditable; }

    private void changed() { if (responder != null) responder.accept(value); }

    public void insertText(String text) {
        String next = value.substring(0, cursorPos) + text + value.substring(cursorPos);
        // An insert that would exceed maxLength is rejected whole here, while the game's box
        // inserts as much of the text as fits.
        if (next.length() > maxLength || !filter.test(next)) return;
        value = next;
        cursorPos += text.length();
        changed();
    }

    private void delete(int offset) {
        int from = Math.max(0, Math.min(cursorPos, cursorPos + offset)), to = Math.min(value.length(), Math.max(cursorPos, cursorPos + offset));
        String next = value.substring(0, from) + value.substring(to);
        if (from == to || !filter.test(next)) return;
        value = next;
        cursorPos = from;
        changed();
    }

    @Override public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (!m_94204_()) return false;
        // This stub has no selection, clipboard or word-wise moves, and it ignores modifiers. Only
        // Backspace, Delete, Right, Left, Home and End (GLFW key codes) do anything; the game's
        // box also handles Ctrl shortcuts and Shift selection.
        switch (key) {
            case 259 -> delete(-1);
            case 261 -> delete(1);
            case 262 -> cursorPos = Math.min(value.length(), cursorPos + 1);
            case 263 -> cursorPos = Math.max(0, cursorPos - 1);
            case 268 -> cursorPos = 0;
            case 269 -> cursorPos = value.length();
            default -> { return false; }
        }
        return true;
    }

    @Override public boolean m_5534_(char c, int modifiers) {
        if (!m_94204_() || c < ' ' || c == 127 || c == '\u00a7') return false;
        insertText(String.valueOf(c));
        return true;
    }

    @Override public boolean m_6375_(double x, double y, int button) {
        if (!f_93624_) return false;
        boolean inside = x >= f_93620_ && x < f_93620_ + f_93618_ && y >= f_93621_ && y < f_93621_ + f_93619_;
        if (canLoseFocus) m_94178_(inside);
        if (!m_93696_() || !inside || button != 0) return false;
        // The cursor assumes 6 pixels per character after a 4-pixel inset. For example, a click 20
        // pixels right of the box's left edge gives (20 - 4) / 6 = 2. The game instead measures
        // real glyph widths from the scrolled display position.
        cursorPos = Math.max(0, Math.min(value.length(), (int) (x - f_93620_ - 4) / 6));
        return true;
    }
}
