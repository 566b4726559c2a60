// Stand-in for Minecraft 1.18.2's AmbientParticleSettings (not the game): a biome's ambient particles (carried, not drawn).
package net.minecraft.world.level.biome;

public class AmbientParticleSettings {
}
