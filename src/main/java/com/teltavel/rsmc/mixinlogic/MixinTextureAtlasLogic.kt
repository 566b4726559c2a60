/*
 * Turns texture locations into sprite size records and then into loaded atlas sprites. Each
 * texture is handled as a task on a shared executor, and results go into concurrent queues. Each
 * public function waits for all its tasks before returning. getBasicSpriteInfos reads sizes from
 * resource PNGs and also adds every DynamicTextures entry. getLoadedSprites builds one sprite per
 * stitcher placement, trying the resource first and falling back to DynamicTextures when that
 * fails.
 */
@file:JvmName("MixinTextureAtlasLogic")

package com.teltavel.rsmc.mixinlogic

import com.teltavel.rsmc.item.generic.DynamicTextures
import com.mojang.blaze3d.platform.NativeImage
import com.mojang.blaze3d.platform.PngInfo
import net.minecraft.Util
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite
import net.minecraft.client.renderer.texture.Stitcher
import net.minecraft.client.renderer.texture.TextureAtlas
import net.minecraft.client.renderer.texture.TextureAtlasSprite
import net.minecraft.client.resources.metadata.animation.AnimationMetadataSection
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.packs.resources.ResourceManager
import net.minecraftforge.client.ForgeHooksClient
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentLinkedQueue
import javax.imageio.ImageIO
import kotlin.reflect.jvm.isAccessible

/**
 * Tasks may finish in any order, so the returned collection has no fixed order and may mix
 * resource and dynamic entries for the same name.
 */
fun getBasicSpriteInfos(resourceManager: ResourceManager, resourceLocations: Set<ResourceLocation>): MutableCollection<TextureAtlasSprite.Info> {
    val completableFutures = mutableListOf<CompletableFuture<*>>()
    val infos = ConcurrentLinkedQueue<TextureAtlasSprite.Info>()

    for (texture in resourceLocations) {
        // Skip the special missing texture
        if (MissingTextureAtlasSprite.m_118071_() == texture) continue;

        // Any exception inside runCatching becomes null, so a missing or unreadable texture is
        // skipped instead of failing the batch.
        completableFutures.async {
            val info = runCatching {
                // The texture atlas keys do not include textures/ or .png
                resourceManager.m_142591_(texture.resourceLocation).use { resource ->
                    val pngInfo = PngInfo(resource.toString(), resource.m_6679_())

                    // A resource without an animation section gets
                    // AnimationMetadataSection.f_119012_.
                    val metadata: AnimationMetadataSection = resource
                        .m_5507_(AnimationMetadataSection.f_119011_)
                        ?: AnimationMetadataSection.f_119012_

                    // The pair's first and second values become the width and height passed to
                    // Info, in the same places as the image width and height below.
                    val pair = metadata.m_7117_(pngInfo.f_85207_, pngInfo.f_85208_)
                    TextureAtlasSprite.Info(texture, pair.first, pair.second, metadata)
                }
            }.getOrNull()

            // can be null on exception
            info?.let { infos.add(it) }
        }
    }

    // Here be the dynamic textures

    for ((location, texture) in DynamicTextures.entries) {
        completableFutures.async {
            // When the result is null, the dynamic entry is skipped.
            val rl = ResourceLocation.m_135820_(location)
            if (rl != null) {
                // Only the decoded image's width and height are used here; the pixels are decoded
                // again later in loadTextureString.
                val bufferedImage = texture.getDecoded().use { ImageIO.read(it) }
                infos.add(TextureAtlasSprite.Info(rl, bufferedImage.width, bufferedImage.height, AnimationMetadataSection.f_119012_))
            }
        }
    }

    // Wait for all the async task to finish
    CompletableFuture.allOf(*completableFutures.toTypedArray()).join()

    return infos
}

/**
 * The stitcher callback only schedules work for ordinary sprites, so the join below is required.
 * Placements whose load returns null are dropped, so the list can be shorter than the number of
 * placements.
 */
fun getLoadedSprites(atlas: TextureAtlas, resourceManager: ResourceManager, stitcher: Stitcher, mipmapLevel: Int): List<TextureAtlasSprite> {
    val sprites = ConcurrentLinkedQueue<TextureAtlasSprite>()
    val completableFutures = mutableListOf<CompletableFuture<*>>()

    stitcher.m_118180_ { info, atlasWidth, atlasHeight, spriteX, spriteY ->
        if (info == MissingTextureAtlasSprite.m_118079_()) {
            // The missing-texture placement is built at once on the calling thread rather than as
            // a task.
            val missingTextureAtlasSprite = MissingTextureAtlasSprite.m_118072_(
                atlas, mipmapLevel, atlasWidth, atlasHeight, spriteX, spriteY
            )
            sprites.add(missingTextureAtlasSprite)
        }
        else {
            completableFutures.async {
                load(
                    atlas,
                    resourceManager,
                    info,
                    atlasWidth,
                    atlasHeight,
                    mipmapLevel,
                    spriteX,
                    spriteY,
                )?.let(sprites::add)
            }
        }
    }

    // Wait for all the task to finish
    CompletableFuture.allOf(*completableFutures.toTypedArray()).join()

    // Copies the queue into a list once every task has finished.
    return sprites.toList()
}

/**
 * Runs the block on the executor from Util.m_183991_() and records its future, so the caller can
 * join all of them.
 */
private fun MutableList<CompletableFuture<*>>.async(block: () -> Unit) =
    add(CompletableFuture.runAsync(block, Util.m_183991_()))

/**
 * The Forge hook gets the first chance to build the sprite, and tas is used when it returns null.
 * Any exception along the way yields null, which leads to the DynamicTextures lookup.
 */
private fun load(
    atlas: TextureAtlas,
    resourceManager: ResourceManager,
    info: TextureAtlasSprite.Info,
    atlasWidth: Int,
    atlasHeight: Int,
    mipmapLevel: Int,
    spriteX: Int,
    spriteY: Int,
): TextureAtlasSprite? {
    // This here handles all the regular stuff. It tries to load from the resource manager

    val resourceLocation = info.m_118431_()

    // Path to Resource Location
    val location = resourceLocation.resourceLocation

    var newSprite =
        runCatching {
            // The location is rewritten by the extension property at the end, e.g.
            // minecraft:block/stone becomes minecraft:textures/block/stone.png.
            resourceManager.m_142591_(location).use { resource ->
                val nativeImage = NativeImage.m_85058_(resource.m_6679_())

                val sprite = ForgeHooksClient.loadTextureAtlasSprite(
                    atlas,
                    resourceManager,
                    info,
                    resource,
                    atlasWidth,
                    atlasHeight,
                    spriteX,
                    spriteY,
                    mipmapLevel,
                    nativeImage
                )

                sprite
                    ?: tas(atlas, info, mipmapLevel, atlasWidth, atlasHeight, spriteX, spriteY, nativeImage)
            }
        }.getOrNull()

    // If it's null here, then the loading has failed; fall back to the dynamic textures
    return newSprite ?: loadTextureString(atlas, info, atlasWidth, atlasHeight, mipmapLevel, spriteX, spriteY)
}

private inline fun <T> T?.ifNull(block: () -> Unit) = apply {
    if (this == null) block()
}

/**
 * Returns null when DynamicTextures has no entry for the name, or when decoding or construction
 * throws.
 */
private fun loadTextureString(atlas: TextureAtlas,
                              info: TextureAtlasSprite.Info,
                              atlasWidth: Int,
                              atlasHeight: Int,
                              mipmapLevel: Int,
                              spriteX: Int,
                              spriteY: Int
): TextureAtlasSprite? {

    return runCatching {
        // The lookup key is the full namespace:path string of the sprite name.
        val location = info.m_118431_().toString()
        val newSprite = DynamicTextures.get(location)?.getDecoded()?.use { NativeImage.m_85058_(it) }?.let {
            tas(atlas, info, mipmapLevel, atlasWidth, atlasHeight, spriteX, spriteY, it)
        }

        // runCatching is inline, so this returns from loadTextureString itself; getOrNull is
        // reached only when an exception was thrown.
        return newSprite
    }.getOrNull()
}

private fun tas(
    atlas: TextureAtlas,
    info: TextureAtlasSprite.Info,
    mipmapLevel: Int,
    atlasWidth: Int,
    atlasHeight: Int,
    spriteX: Int,
    spriteY: Int,
    image: NativeImage): TextureAtlasSprite {

    // Kotlin reflection picks the first listed constructor and makes it accessible. If its
    // parameters do not match the arguments below, call throws, and both callers catch that as a
    // failure.
    val constructor = (
            TextureAtlasSprite::class.constructors.first()).apply {
                isAccessible = true
            }

    return constructor.call(
            atlas,
            info,
            mipmapLevel,
            atlasWidth,
            atlasHeight,
            spriteX,
            spriteY,
            image
        )
}


private val ResourceLocation.resourceLocation: ResourceLocation
    get() = ResourceLocation(m_135827_(), "textures/" + m_135815_() + ".png")
