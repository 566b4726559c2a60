// Stand-in for Minecraft 1.18.2's GameRenderer (not the game): no shaders are loaded.
package net.minecraft.client.renderer;

public class GameRenderer {
    public static ShaderInstance m_172817_() { return null; }
    public static ShaderInstance m_172811_() { return null; }
    public static ShaderInstance getPositionColorShader() { return m_172811_(); }
}
