// Stand-in for Minecraft 1.18.2's MaterialColor (not the game): only what RSMC calls.
package net.minecraft.world.level.material;

public class MaterialColor {
    public static final MaterialColor NONE = new MaterialColor(0, 0), f_76411_ = new MaterialColor(13, 0x8F7748);
    public final int id, col;
    public MaterialColor(int id, int col) { this.id = id; this.col = col; }
}
