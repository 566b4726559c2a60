// Stand-in for Minecraft 1.18.2's ChunkGenerator (not the game): generates nothing; gives the climate sampler (spawn search).
package net.minecraft.world.level.chunk;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Climate;

public class ChunkGenerator {
    private final Climate.Sampler sampler;

    public ChunkGenerator(ServerLevel level) { sampler = new Climate.Sampler(level); }

    public Climate.Sampler m_183403_() { return sampler; }
}
