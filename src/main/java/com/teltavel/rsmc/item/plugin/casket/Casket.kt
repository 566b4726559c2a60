/*
 * A casket converts to and from its plugin definition. toDef writes the colours as strings and the
 * drops as their definitions. Def.process turns a definition back into a Casket and stores it in
 * Caskets under its name.
 */
package com.teltavel.rsmc.item.plugin.casket

import com.teltavel.rsmc.colorString
import com.teltavel.rsmc.droptable.DropPicker
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.rgb

// A reward casket: its three colours (wood, metal, accent) and the drops rolled when it is opened
class Casket(val woodColor: Int, val metalColor: Int, val accentColor: Int, val drops: List<DropPicker>) : PluginObject {
    override fun toDef() = Def(woodColor.colorString, metalColor.colorString, accentColor.colorString, drops.map { it.toDef() })

    class Def(
        val woodColor: String?,
        val metalColor: String?,
        val accentColor: String?,
        val drops: List<DropPicker.Def>?
    ) : PluginDef<Casket> {
        override fun process(name: String, parent: Casket?, manager: PluginManager) {
            // Each field falls back from the definition to the parent casket and then to a
            // default: white (0xFFFFFF) for colours and an empty list for drops. For example, a
            // definition that gives only metalColor keeps the parent's wood colour, accent colour
            // and drops. Drop definitions that give no picker are left out.
            Caskets[name] = Casket(
                woodColor?.rgb ?: parent?.woodColor ?: 0xFFFFFF,
                metalColor?.rgb ?: parent?.metalColor ?: 0xFFFFFF,
                accentColor?.rgb ?: parent?.accentColor ?: 0xFFFFFF,
                drops?.mapNotNull { it.getDropPicker(manager) } ?: parent?.drops ?: emptyList()
            )
        }
    }
}
