// Stand-in for Minecraft 1.18.2's AmbientMoodSettings (not the game): the cave mood sound setting.
package net.minecraft.world.level.biome;

public class AmbientMoodSettings {
    public static final AmbientMoodSettings f_47387_ = new AmbientMoodSettings();
}
