// Stand-in for Minecraft 1.18.2's LevelChunk (not the game): a chunk's coordinates (the stand-in's levels are not split in chunks).
package net.minecraft.world.level.chunk;

public class LevelChunk {
    public final int x, z;

    public LevelChunk(int x, int z) { this.x = x; this.z = z; }
}
