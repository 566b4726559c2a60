// Stand-in for Minecraft 1.18.2's VerticalAnchor (not the game): a y level, absolute or the world's bottom.
package net.minecraft.world.level.levelgen;

public class VerticalAnchor {
    public final int y;

    private VerticalAnchor(int y) { this.y = y; }

    public static VerticalAnchor m_158921_() { return new VerticalAnchor(-64); }
    public static VerticalAnchor m_158922_(int y) { return new VerticalAnchor(y); }
}
