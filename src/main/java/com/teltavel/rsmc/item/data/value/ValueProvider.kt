/*
 * Links an item's value to a script and registers it in ItemValues when a plugin definition is
 * processed. Def.process maps the definition name to an item, resolves the script through the
 * manager and stores a new provider for that item, while toDef turns a provider back into a Def.
 */
package com.teltavel.rsmc.item.data.value

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.item
import com.teltavel.rsmc.scripts.toDef

import net.minecraft.world.item.ItemStack

class ValueProvider(private val script: ValueProviderScript) : PluginObject {

    fun getValue(stack: ItemStack) =
        script.getValue(stack)

    fun showValue(stack: ItemStack) =
        script.showValue(stack)

    override fun toDef() = Def(
        script.toDef()
    )

    class Def(val script: ScriptDef?) : PluginDef<ValueProvider> {

        override fun process(
            name: String,
            parent: ValueProvider?,
            manager: PluginManager
        ) {
            // Names that do not map to an item are skipped and nothing is registered.
            val item = name.item ?: return

            // Fall back to the parent's script when this definition has none or it cannot be resolved
            val script = script?.let {
                manager.resolve(it, ValueProviderScript::class)
            } ?: parent?.script ?: return

            ItemValues[item] = ValueProvider(script)
        }
    }
}
