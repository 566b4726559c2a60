// Stand-in for Minecraft 1.18.2's AttachFace (not the game): block-state property values.
package net.minecraft.world.level.block.state.properties;

public enum AttachFace { FLOOR, WALL, CEILING }
