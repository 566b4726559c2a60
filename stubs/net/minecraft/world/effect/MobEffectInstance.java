// Stand-in for Minecraft 1.18.2's MobEffectInstance (not the game): only what RSMC calls.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier;
    }

    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }

    public MobEffect m_19544_() { return effect; }

    public MobEffect getEffect() { return m_19544_(); }

    public int getDuration() { return duration; }

    public int getAmplifier() { return amplifier; }

    // Counts one tick down; false once the effect has run out.
    public boolean tick() { return --duration > 0; }
}
