// Stand-in for Minecraft 1.18.2's ParticleTypes (not the game): only what RSMC calls.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = register("flame"), FLAME = f_123744_;
    public static final SimpleParticleType f_123762_ = register("smoke"), SMOKE = f_123762_;
    public static final SimpleParticleType f_123795_ = register("bubble");

    private static SimpleParticleType register(String name) {
        return Registry.PARTICLE_TYPE.register(new ResourceLocation(name), new SimpleParticleType(false));
    }
}
