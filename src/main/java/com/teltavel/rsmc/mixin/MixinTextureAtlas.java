/*
 * Routes two private TextureAtlas methods to MixinTextureAtlasLogic: one builds sprite Info
 * entries from the requested locations, and the other produces the loaded sprites for a Stitcher
 * and a mipmap level count.
 */
package com.teltavel.rsmc.mixin;

import com.teltavel.rsmc.mixinlogic.MixinTextureAtlasLogic;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import net.minecraft.client.renderer.texture.Stitcher;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(TextureAtlas.class)
public class MixinTextureAtlas {

    @Overwrite
    private Collection<TextureAtlasSprite.Info> m_118304_(ResourceManager pResourceManager, Set<ResourceLocation> pSpriteLocations) {
        return MixinTextureAtlasLogic.getBasicSpriteInfos(pResourceManager, pSpriteLocations);
    }

    @Overwrite
    private List<TextureAtlasSprite> m_118283_(ResourceManager resourceManager, Stitcher pStitcher, int pMipmapLevels) {
        // The cast through Object is needed because the compiler sees this as MixinTextureAtlas;
        // at runtime the mixin is merged into TextureAtlas, so the cast holds.
        return MixinTextureAtlasLogic.getLoadedSprites((TextureAtlas)(Object)this, resourceManager, pStitcher, pMipmapLevels);
    }
}
