// Stand-in for Minecraft 1.18.2's RandomLookAroundGoal (not the game): only what RSMC calls. Held by a goal selector; plain AI.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    protected final Mob mob;

    public RandomLookAroundGoal(Mob mob) { this.mob = mob; }

    public boolean canUse() { return false; }
}
