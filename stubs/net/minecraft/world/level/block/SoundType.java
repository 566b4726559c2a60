// Stand-in for Minecraft 1.18.2's SoundType (not the game): a named block sound set (no sounds are played).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56736_ = new SoundType("wood"), f_56739_ = new SoundType("gravel"), f_56740_ = new SoundType("grass"),
        STONE = new SoundType("stone"), f_56742_ = STONE, f_56743_ = new SoundType("metal"), f_56758_ = new SoundType("crop");
    private final String name;
    public SoundType(String name) { this.name = name; }
    public String toString() { return name; }
}
