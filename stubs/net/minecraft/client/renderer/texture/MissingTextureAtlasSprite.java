// Stand-in for Minecraft 1.18.2's MissingTextureAtlasSprite (not the game): the "missingno" sprite.
package net.minecraft.client.renderer.texture;

import net.minecraft.client.resources.metadata.animation.AnimationMetadataSection;
import net.minecraft.resources.ResourceLocation;

public final class MissingTextureAtlasSprite extends TextureAtlasSprite {
    private static final ResourceLocation LOCATION = new ResourceLocation("missingno");
    private static final Info INFO = new Info(LOCATION, 16, 16, AnimationMetadataSection.f_119012_);

    private MissingTextureAtlasSprite(TextureAtlas atlas, int mipLevel, int atlasWidth, int atlasHeight, int x, int y) {
        // Passes a null image, where Minecraft's sprite passes its generated 16 by 16
        // missing-texture image.
        super(atlas, INFO, mipLevel, atlasWidth, atlasHeight, x, y, null);
    }

    public static ResourceLocation m_118071_() { return LOCATION; }
    public static Info m_118079_() { return INFO; }

    public static MissingTextureAtlasSprite m_118072_(TextureAtlas atlas, int mipLevel, int atlasWidth, int atlasHeight, int x, int y) {
        return new MissingTextureAtlasSprite(atlas, mipLevel, atlasWidth, atlasHeight, x, y);
    }
}
