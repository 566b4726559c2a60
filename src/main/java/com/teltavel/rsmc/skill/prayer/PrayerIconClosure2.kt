/*
 * Supplies a prayer's icon on demand by passing its iconString to Base64Texture.loadTexture under
 * the "prayers" group.
 */
package com.teltavel.rsmc.skill.prayer

import com.teltavel.rsmc.client.Base64Texture

import net.minecraft.resources.ResourceLocation

internal class PrayerIconClosure2(private val prayer: Prayer) : () -> ResourceLocation {
    override fun invoke(): ResourceLocation {
        return Base64Texture.loadTexture(prayer.iconString, "prayers")
    }
}
