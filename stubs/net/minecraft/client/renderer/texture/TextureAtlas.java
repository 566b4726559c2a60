// Stand-in for Minecraft 1.18.2's TextureAtlas (not the game): a type only; nothing is stitched on a GPU.
package net.minecraft.client.renderer.texture;

public class TextureAtlas {
}
