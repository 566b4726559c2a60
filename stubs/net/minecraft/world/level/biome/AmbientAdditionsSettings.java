// Stand-in for Minecraft 1.18.2's AmbientAdditionsSettings (not the game): a biome's additional ambient sound (carried, not played).
package net.minecraft.world.level.biome;

public class AmbientAdditionsSettings {
}
