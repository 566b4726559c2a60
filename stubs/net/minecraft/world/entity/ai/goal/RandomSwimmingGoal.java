// Stand-in for Minecraft 1.18.2's RandomSwimmingGoal (not the game): only what RSMC calls. Held by a goal selector; plain AI.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RandomSwimmingGoal extends Goal {
    protected final PathfinderMob mob;

    public RandomSwimmingGoal(PathfinderMob mob, double speed, int interval) { this.mob = mob; }

    public boolean canUse() { return false; }
}
