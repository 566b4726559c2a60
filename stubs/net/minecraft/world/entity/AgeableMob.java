// Stand-in for Minecraft 1.18.2's AgeableMob (not the game): only what RSMC calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class AgeableMob extends PathfinderMob {
    public AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }
}
