// Stand-in for Minecraft 1.18.2's LookAtPlayerGoal (not the game): only what RSMC calls. Held by a goal selector; plain AI.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.LivingEntity;

public class LookAtPlayerGoal extends Goal {
    protected final Mob mob;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAt, float distance) { this.mob = mob; }

    public boolean canUse() { return false; }
}
