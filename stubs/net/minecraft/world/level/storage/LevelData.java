// Stand-in for Minecraft 1.18.2's LevelData (not the game): spawn point and weather of a level.
package net.minecraft.world.level.storage;

public class LevelData {
    public int xSpawn, ySpawn, zSpawn;
    public boolean raining, thundering;

    public int m_6789_() { return xSpawn; }
    public int m_6527_() { return ySpawn; }
    public int m_6526_() { return zSpawn; }
}
