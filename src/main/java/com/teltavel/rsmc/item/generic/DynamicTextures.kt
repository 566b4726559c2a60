/*
 * Keeps texture strings registered by name and decodes them from base64 into byte streams on
 * request. A texture can come from a JSON string through process, or from a Def that falls back to
 * its parent's string.
 */
package com.teltavel.rsmc.item.generic

import com.google.gson.JsonElement
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.data.StringValueDataManager
import com.teltavel.rsmc.plugins.api.json.PluginDef
import java.io.ByteArrayInputStream
import java.util.Base64

object DynamicTextures : StringValueDataManager<DynamicTextures.DynamicTexture>("dynamicTextures", DynamicTexture.Def::class) {
    private var isActive = false

    override fun process(name: String, json: JsonElement, manager: PluginManager): Boolean {
        // A JSON object, array or null makes this return false and registers nothing. A number or
        // boolean primitive is still accepted and read as text.
        val string = (json.takeIf { it.isJsonPrimitive }?.asString ?: return false)
        set(name, DynamicTexture(string))
        return true
    }

    override fun isActive(): Boolean {
        return isActive
    }

    class DynamicTexture(val textureString: String) : PluginObject {
        fun getDecoded(): ByteArrayInputStream {
            // Each call decodes again and returns a new stream, so readers never share a position.
            // Text that is not valid base64 makes the decoder throw IllegalArgumentException.
            return Base64.getDecoder().decode(textureString).let {
                ByteArrayInputStream(it);
            }
        }

        override fun toDef(): Def {
            return Def(textureString)
        }

        data class Def(
            val textureString: String?
        ) : PluginDef<DynamicTexture> {
            override fun process(name: String, parent: DynamicTexture?, manager: PluginManager) {
                // The Def's own string takes precedence over the parent's, and if both are null no
                // texture is registered.
                val textureString = textureString ?: parent?.textureString ?: return
                set(name, DynamicTexture(textureString))
            }
        }
    }
}
