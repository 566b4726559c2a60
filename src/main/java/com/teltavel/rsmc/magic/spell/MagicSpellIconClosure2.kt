package com.teltavel.rsmc.magic.spell

import com.teltavel.rsmc.client.Base64Texture
import net.minecraft.resources.ResourceLocation

// Loads the spell's icon texture from its base64 string each time it is invoked
internal class MagicSpellIconClosure2(private val spell: MagicSpell) : () -> ResourceLocation {
    override fun invoke(): ResourceLocation {
        return Base64Texture.loadTexture(spell.iconString, "spells")
    }
}
