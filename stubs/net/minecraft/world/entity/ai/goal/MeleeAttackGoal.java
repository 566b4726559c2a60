// Stand-in for Minecraft 1.18.2's MeleeAttackGoal (not the game): only what RSMC calls. Held by a goal selector; plain AI.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;

    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followingTargetEvenIfNotSeen) { this.mob = mob; }

    public boolean canUse() { return false; }
}
