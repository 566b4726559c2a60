/*
 * A client texture whose pixels come from a base64-encoded image string. loadTexture names it by
 * the SHA-1 of that string under rsmc and registers it once, so equal strings share one location
 * and one texture.
 */
package com.teltavel.rsmc.client

import com.google.common.hash.Hashing
import com.mojang.blaze3d.platform.NativeImage
import com.mojang.blaze3d.platform.TextureUtil
import java.io.ByteArrayInputStream
import java.util.Base64
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.texture.AbstractTexture
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.packs.resources.ResourceManager

/** A texture decoded from a base64 PNG (plugin icons and mob textures). */
class Base64Texture(private val base64: String, val location: ResourceLocation) : AbstractTexture() {

    /**
     * Runs when the texture manager loads it: decodes the string into an image, prepares this
     * texture's storage from that image's sizes, then uploads the image.
     */
    override fun m_6704_(manager: ResourceManager?) {
        val image = NativeImage.m_85058_(ByteArrayInputStream(Base64.getDecoder().decode(base64)))
        TextureUtil.prepareImage(m_117963_(), image.m_84982_(), image.m_85084_())
        image.m_85040_(0, 0, 0, true)
    }

    companion object {
        /** Registers the texture under rsmc:[folder]/<sha1> once and returns its location; no string gives the missing texture. */
        fun loadTexture(base64: String?, folder: String): ResourceLocation {
            // A null string gives the missing texture and registers nothing.
            base64 ?: return MissingTextureAtlasSprite.m_118071_()
            val textureManager = Minecraft.m_91087_().f_90987_
            val location = ResourceLocation("rsmc", "$folder/${Hashing.sha1().hashUnencodedChars(base64)}")
            // Registers only when the lookup returns null, so a location that already has a
            // texture keeps it.
            if (textureManager.m_174786_(location, null) == null) textureManager.m_118495_(location, Base64Texture(base64, location))
            return location
        }
    }
}
