// Stand-in for Minecraft 1.18.2's BlockModel (not the game): a type only.
package net.minecraft.client.renderer.block.model;

public class BlockModel {
}
