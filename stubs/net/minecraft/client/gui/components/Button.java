// Stand-in for Minecraft 1.18.2's Button (not the game): a click or Enter/Space while focused runs its action.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    public Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public void onPress() { onPress.m_93750_(this); }

    @Override public void onClick(double x, double y) { onPress(); }

    @Override public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (!f_93623_ || !f_93624_ || !m_93696_() || (key != 257 && key != 32 && key != 335)) return false;
        onPress();
        return true;
    }

    @FunctionalInterface
    public interface OnPress {
        void m_93750_(Button button);
    }
}
