/*
 * Binds an item to scripts that append extra ItemStacks to a list, and converts to and from a
 * plugin definition. Def.process fills any missing field from the parent provider and registers
 * the result in SubItemProviders under the given name.
 */
package com.teltavel.rsmc.trading.exchange

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.item
import com.teltavel.rsmc.scripts.toDef
import net.minecraft.core.NonNullList
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

class SubItemProvider(
    val item: Item,
    val scripts: List<SubItemProviderScript>
): PluginObject {
    fun addSubItems(list: NonNullList<ItemStack>) {
        scripts.forEach { script ->
            script.addSubItems(item, list)
        }
    }

    override fun toDef(): PluginDef<*> {
        // An empty script list is written as null, which process later reads as "use the parent's
        // scripts".
        return Def(
            item = item.registryName.toString(),
            scripts = scripts.takeIf { it.isNotEmpty() }?.map { it.toDef() },
        )
    }

    class Def(
        val item: String?,
        val scripts: List<ScriptDef>?,
    ): PluginDef<SubItemProvider> {
        override fun process(name: String, parent: SubItemProvider?, manager: PluginManager) {
            // If neither this def nor the parent supplies an item, nothing is registered.
            val item = this.item?.item ?: parent?.item ?: return
            // Scripts given here replace the parent's instead of merging with them, and if neither
            // has scripts the list is empty.
            val scripts = this.scripts?.let {
                manager.resolve(it, SubItemProviderScript::class)
            } ?: parent?.scripts ?: listOf()

            SubItemProviders.set(name, SubItemProvider(item, scripts))
        }
    }
}
