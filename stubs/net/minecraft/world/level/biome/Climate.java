// Stand-in for Minecraft 1.18.2's Climate (not the game): the sampler finds the spawn position (the level's spawn point).
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelData;

public class Climate {
    public static class Sampler {
        private final Level level;

        public Sampler(Level level) { this.level = level; }

        public BlockPos m_183230_() { LevelData d = level.m_6106_(); return new BlockPos(d.xSpawn, d.ySpawn, d.zSpawn); }
    }
}
