// Stand-in for Minecraft 1.18.2's Mob (not the game): only what RSMC calls. Goal and target selectors that hold
// goals (registered on construction), an attack target, a navigation that only remembers where it was sent, a melee hit by the attack damage.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector(), f_21346_ = new GoalSelector();
    private LivingEntity target;
    private final PathNavigation navigation = new PathNavigation();

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.isClientSide) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0).add(Attributes.f_22282_);
    }

    protected void m_8099_() {}

    protected SoundEvent m_7515_() { return null; }

    public LivingEntity getTarget() { return target; }

    public void setTarget(LivingEntity target) { this.target = target; }

    public PathNavigation m_21573_() { return navigation; }

    public boolean m_7327_(Entity target) { return target.m_6469_(DamageSource.mobAttack(this), (float) getAttributeValue(Attributes.f_22281_)); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!level.isClientSide && m_6084_()) { f_21346_.tick(); f_21345_.tick(); }
    }
}
