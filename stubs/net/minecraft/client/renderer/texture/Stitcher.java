// Stand-in for Minecraft 1.18.2's Stitcher (not the game): places the registered sprites side by side in one row.
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.List;

public class Stitcher {
    private final List<TextureAtlasSprite.Info> sprites = new ArrayList<>();

    public void registerSprite(TextureAtlasSprite.Info info) { sprites.add(info); }

    public void m_118180_(SpriteLoader loader) {
        int width = 0, height = 0;
        for (TextureAtlasSprite.Info info : sprites) { width += info.width; height = Math.max(height, info.height); }
        int x = 0;
        for (TextureAtlasSprite.Info info : sprites) { loader.load(info, width, height, x, 0); x += info.width; }
    }

    @FunctionalInterface
    public interface SpriteLoader {
        void load(TextureAtlasSprite.Info info, int atlasWidth, int atlasHeight, int x, int y);
    }
}
