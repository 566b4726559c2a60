// Stand-in for Minecraft 1.18.2's AbstractTexture (not the game): a texture is never uploaded here.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {
}
