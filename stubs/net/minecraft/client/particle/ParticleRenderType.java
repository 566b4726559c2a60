// Stand-in for Minecraft 1.18.2's ParticleRenderType (not the game): only what RSMC calls.
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType PARTICLE_SHEET_TRANSLUCENT = new ParticleRenderType() {}, CUSTOM = new ParticleRenderType() {};
}
