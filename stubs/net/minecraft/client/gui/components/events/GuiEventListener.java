// Stand-in for Minecraft 1.18.2's GuiEventListener (not the game): mouse and key input a GUI element may handle.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default void m_94757_(double x, double y) {}
    default void mouseMoved(double x, double y) { m_94757_(x, y); }
    default boolean m_6375_(double x, double y, int button) { return false; }
    default boolean mouseClicked(double x, double y, int button) { return m_6375_(x, y, button); }
    default boolean m_6348_(double x, double y, int button) { return false; }
    default boolean mouseReleased(double x, double y, int button) { return m_6348_(x, y, button); }
    default boolean m_7979_(double x, double y, int button, double dragX, double dragY) { return false; }
    default boolean m_6050_(double x, double y, double delta) { return false; }
    default boolean mouseScrolled(double x, double y, double delta) { return m_6050_(x, y, delta); }
    default boolean m_7933_(int key, int scanCode, int modifiers) { return false; }
    default boolean m_7920_(int key, int scanCode, int modifiers) { return false; }
    default boolean m_5534_(char c, int modifiers) { return false; }
    default boolean m_5755_(boolean forward) { return false; }
    default boolean m_5953_(double x, double y) { return false; }
    default boolean isMouseOver(double x, double y) { return m_5953_(x, y); }
}
