/*
 * Lets a script supply weighted drops for a drop table. Wrapped calls the script's "generateDrops"
 * function with arguments built from the context, decodes the result as an array of Drop.Def and
 * turns each into a weighted drop through the plugin manager, skipping any that yield null.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.scripts.polyDeserialize
import com.teltavel.rsmc.util.WeightedObject

interface DropGeneratorScript : BaseScript {
    fun generateDrops(context: DropTableContext): List<WeightedObject<Drop>> = listOf()

    public class Wrapped(private val script: InvocableScript) : DropGeneratorScript {
        override fun generateDrops(context: DropTableContext): List<WeightedObject<Drop>> {
            // A missing function, a null return or a value that does not decode as Drop.Def
            // entries all end in an empty list.
            return script.invokeIfPresent("generateDrops") { context.makeArgs() }?.let { value ->
                value.polyDeserialize<Array<Drop.Def>>()?.mapNotNull { it.getWeightedDrop(RSMCPlugins.pluginManager) }
            } ?: listOf()
        }
    }
}
