// Stand-in for Minecraft 1.18.2's NearestAttackableTargetGoal (not the game): only what RSMC calls. Targets the
// nearest living entity of a class within follow range.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> targetType;
    private LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) { super(mob); this.targetType = targetType; }

    public boolean canUse() {
        double range = mob.m_21204_().m_22171_(Attributes.f_22277_) ? mob.getAttributeValue(Attributes.f_22277_) : 16.0;
        target = null;
        for (T e : mob.level.getEntitiesOfClass(targetType, mob.m_142469_().m_82400_(range), e -> e != mob && e.m_6084_()))
            if (target == null || mob.m_20280_(e) < mob.m_20280_(target)) target = e;
        return target != null;
    }

    public void start() { mob.setTarget(target); }
}
