// Stand-in for Minecraft 1.18.2's WorldGenLevel (with ServerLevelAccessor folded in; not the game): only what RSMC calls.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface WorldGenLevel extends LevelAccessor {
    ServerLevel m_6018_();
}
