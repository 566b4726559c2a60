// Stand-in for Minecraft 1.18.2's Phantom (not the game): only what RSMC calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Phantom extends Mob {
    private int size;

    public Phantom(EntityType<? extends Phantom> type, Level level) { super(type, level); }

    public int getPhantomSize() { return size; }

    public void setPhantomSize(int size) { this.size = size; }
}
