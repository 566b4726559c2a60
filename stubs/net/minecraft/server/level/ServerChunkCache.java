// Stand-in for Minecraft 1.18.2's ServerChunkCache (not the game): gives the level's chunk generator.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerChunkCache {
    private final ChunkGenerator generator;

    public ServerChunkCache(ServerLevel level) { generator = new ChunkGenerator(level); }

    public ChunkGenerator m_8481_() { return generator; }
}
