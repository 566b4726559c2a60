// Stand-in for Minecraft 1.18.2's RangedBowAttackGoal (not the game): only what RSMC calls. Held by a goal selector; plain AI.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.monster.Monster;

public class RangedBowAttackGoal extends Goal {
    protected final Monster mob;

    public RangedBowAttackGoal(Monster mob, double speed, int attackInterval, float attackRadius) { this.mob = mob; }

    public boolean canUse() { return false; }
}
