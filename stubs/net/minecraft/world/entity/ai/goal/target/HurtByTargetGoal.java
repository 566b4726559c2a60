// Stand-in for Minecraft 1.18.2's HurtByTargetGoal (not the game): only what RSMC calls. Targets whoever hurt the mob.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) { super(mob); }

    public boolean canUse() { return mob.getLastHurtByMob() != null && mob.getLastHurtByMob().m_6084_(); }

    public void start() { mob.setTarget(mob.getLastHurtByMob()); }
}
