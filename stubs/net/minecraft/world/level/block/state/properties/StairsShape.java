// Stand-in for Minecraft 1.18.2's StairsShape (not the game): block-state property values.
package net.minecraft.world.level.block.state.properties;

public enum StairsShape { STRAIGHT, INNER_LEFT, INNER_RIGHT, OUTER_LEFT, OUTER_RIGHT }
