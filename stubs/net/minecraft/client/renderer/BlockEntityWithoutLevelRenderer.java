// Stand-in for Minecraft 1.18.2's BlockEntityWithoutLevelRenderer (not the game): renders no items.
package net.minecraft.client.renderer;

public class BlockEntityWithoutLevelRenderer {
}
