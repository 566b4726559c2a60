// Stand-in for Minecraft 1.18.2's Rotations (not the game): only what RSMC calls.
package net.minecraft.core;

public class Rotations {
    private final float x, y, z;
    public Rotations(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }
    public float m_175532_() { return x; }
    public float m_175533_() { return y; }
    public float m_175534_() { return z; }
}
