// Stand-in for Minecraft 1.18.2's RunAroundLikeCrazyGoal (not the game): only what RSMC calls. Held by a goal selector; plain AI.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RunAroundLikeCrazyGoal extends Goal {
    protected final Mob mob;

    public RunAroundLikeCrazyGoal(Mob mob, double speed) { this.mob = mob; }

    public boolean canUse() { return false; }
}
