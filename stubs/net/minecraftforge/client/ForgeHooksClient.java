// Stand-in for Forge 40's ForgeHooksClient (not Forge): no custom sprite loaders are known.
package net.minecraftforge.client;

import com.mojang.blaze3d.platform.NativeImage;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class ForgeHooksClient {
    /**
     * This stub always returns null, whereas Forge builds a sprite when the texture's metadata
     * names a loader.
     */
    public static TextureAtlasSprite loadTextureAtlasSprite(TextureAtlas atlas, ResourceManager resources, TextureAtlasSprite.Info info, Resource resource,
                                                            int atlasWidth, int atlasHeight, int x, int y, int mipLevel, NativeImage image) {
        return null;
    }
}
