// Stand-in for Minecraft 1.18.2's TextureAtlasSprite (not the game): a sprite made from its info; nothing is uploaded.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import net.minecraft.client.resources.metadata.animation.AnimationMetadataSection;
import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final Info info;

    /**
     * Keeps only the info, while Minecraft's sprite also stores its atlas, position, UV bounds and
     * mipmapped images.
     */
    protected TextureAtlasSprite(TextureAtlas atlas, Info info, int mipLevel, int atlasWidth, int atlasHeight, int x, int y, NativeImage image) {
        this.info = info;
    }

    public static final class Info {
        final ResourceLocation name;
        final int width, height;
        final AnimationMetadataSection metadata;

        public Info(ResourceLocation name, int width, int height, AnimationMetadataSection metadata) {
            this.name = name;
            this.width = width;
            this.height = height;
            this.metadata = metadata;
        }

        public ResourceLocation m_118431_() { return name; }
    }
}
