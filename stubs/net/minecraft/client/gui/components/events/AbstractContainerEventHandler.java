// Stand-in for Minecraft 1.18.2's AbstractContainerEventHandler (not the game): routes input to its children and keeps the focused one.
package net.minecraft.client.gui.components.events;

import java.util.List;
import net.minecraft.client.gui.GuiComponent;

/**
 * Input routing follows the game's container handler, except that a click handled with a button
 * other than 0 clears the dragging flag here, while the game leaves it as it was.
 */
public abstract class AbstractContainerEventHandler extends GuiComponent implements GuiEventListener {
    private GuiEventListener focused;
    private boolean dragging;

    public abstract List<? extends GuiEventListener> m_6702_();
    public List<? extends GuiEventListener> children() { return m_6702_(); }
    public GuiEventListener m_7222_() { return focused; }
    public void m_7522_(GuiEventListener listener) { focused = listener; }

    private GuiEventListener childAt(double x, double y) {
        for (GuiEventListener child : m_6702_()) if (child.isMouseOver(x, y)) return child;
        return null;
    }

    @Override public boolean m_6375_(double x, double y, int button) {
        for (GuiEventListener child : m_6702_()) {
            if (child.mouseClicked(x, y, button)) {
                m_7522_(child);
                dragging = button == 0;
                return true;
            }
        }
        return false;
    }

    @Override public boolean m_6348_(double x, double y, int button) {
        dragging = false;
        GuiEventListener child = childAt(x, y);
        return child != null && child.mouseReleased(x, y, button);
    }

    @Override public boolean m_7979_(double x, double y, int button, double dragX, double dragY) {
        return focused != null && dragging && button == 0 && focused.m_7979_(x, y, button, dragX, dragY);
    }

    @Override public boolean m_6050_(double x, double y, double delta) {
        GuiEventListener child = childAt(x, y);
        return child != null && child.mouseScrolled(x, y, delta);
    }

    @Override public boolean m_7933_(int key, int scanCode, int modifiers) { return focused != null && focused.m_7933_(key, scanCode, modifiers); }
    @Override public boolean m_7920_(int key, int scanCode, int modifiers) { return focused != null && focused.m_7920_(key, scanCode, modifiers); }
    @Override public boolean m_5534_(char c, int modifiers) { return focused != null && focused.m_5534_(c, modifiers); }

    @Override public boolean m_5755_(boolean forward) {
        if (focused != null && focused.m_5755_(forward)) return true;
        List<? extends GuiEventListener> children = m_6702_();
        int i = children.indexOf(focused), step = forward ? 1 : -1;
        for (int j = i < 0 ? (forward ? 0 : children.size() - 1) : i + step; j >= 0 && j < children.size(); j += step) {
            if (children.get(j).m_5755_(forward)) {
                m_7522_(children.get(j));
                return true;
            }
        }
        m_7522_(null);
        return false;
    }
}
