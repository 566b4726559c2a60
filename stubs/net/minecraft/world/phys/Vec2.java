// Stand-in for Minecraft 1.18.2's Vec2 (not the game): only what RSMC calls.
package net.minecraft.world.phys;

public class Vec2 {
    public final float x, y;
    public Vec2(float x, float y) { this.x = x; this.y = y; }
}
