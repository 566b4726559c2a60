// Stand-in for Minecraft 1.18.2's GenerationStep (not the game): the feature decoration steps RSMC uses.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    /**
     * The game's enum has more steps, so its order and ordinals differ from these.
     */
    public enum Decoration { UNDERGROUND_ORES, SURFACE_STRUCTURES, VEGETAL_DECORATION }
}
