// Stand-in for Forge 40's PotionEvent (not Forge): events about effects on a living entity; PotionApplicableEvent's
// result DENY keeps the effect off.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class PotionEvent extends LivingEvent {
    private final MobEffectInstance effect;

    public PotionEvent(LivingEntity living, MobEffectInstance effect) {
        super(living);
        this.effect = effect;
    }

    public MobEffectInstance getPotionEffect() { return effect; }

    public static class PotionApplicableEvent extends PotionEvent {
        public PotionApplicableEvent(LivingEntity living, MobEffectInstance effect) { super(living, effect); }
    }
}
