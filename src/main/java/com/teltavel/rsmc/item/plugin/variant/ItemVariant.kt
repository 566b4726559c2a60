/*
 * Holds an item stack and a show-in-tab flag as a plugin object, with Def as its definition form.
 * Processing a Def fills missing fields from the parent and registers the result in ItemVariants.
 */
package com.teltavel.rsmc.item.plugin.variant

import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef

import net.minecraft.world.item.ItemStack

class ItemVariant(private val rawItem: ItemStack, val showInTab: Boolean) : PluginObject {

    /**
     * Returns a copy, so callers cannot change the stored stack.
     */
    val item: ItemStack
        get() = this.rawItem.copy()

    override fun toDef(): Def = Def(this.rawItem.toItemStackDef(), this.showInTab)

    class Def(val item: ItemStackDef?, val show: Boolean?) : PluginDef<ItemVariant> {

        override fun process(name: String, parent: ItemVariant?, manager: PluginManager) {
            // Without an item from the def or the parent, nothing is registered.
            val item = this.item?.itemStack ?: parent?.rawItem ?: return
            if (item.isEmpty) return
            val showInTab = this.show ?: parent?.showInTab ?: true
            ItemVariants[name] = ItemVariant(item, showInTab)
        }

    }

}
