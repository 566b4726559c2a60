// Stand-in for Blaze3D's Window (not the game): a fixed size with a GUI scale.
package com.mojang.blaze3d.platform;

public class Window {
    private final int width, height, scale;

    public Window(int width, int height, int scale) { this.width = width; this.height = height; this.scale = scale; }

    public int m_85443_() { return width; }
    public int m_85444_() { return height; }
    public int m_85445_() { return width / scale; }
    public int getGuiScaledWidth() { return m_85445_(); }
    public int m_85446_() { return height / scale; }
    public int getGuiScaledHeight() { return m_85446_(); }
}
