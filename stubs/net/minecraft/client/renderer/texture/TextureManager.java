// Stand-in for Minecraft 1.18.2's TextureManager (not the game): the registered textures by location; a texture loads when registered (not if it fails to).
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();

    public AbstractTexture m_174786_(ResourceLocation location, AbstractTexture absent) { return textures.getOrDefault(location, absent); }
    public void m_118495_(ResourceLocation location, AbstractTexture texture) {
        // On a failed load the game stores its missing texture instead.
        try { texture.m_6704_(null); } catch (IOException e) { return; }
        textures.put(location, texture);
    }
}
