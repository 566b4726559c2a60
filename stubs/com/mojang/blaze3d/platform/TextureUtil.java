// Stand-in for Blaze3D's TextureUtil (not the game): no GPU, so preparing a texture does nothing.
package com.mojang.blaze3d.platform;

public class TextureUtil {
    public static void prepareImage(int id, int width, int height) {}
}
