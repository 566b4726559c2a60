/*
 * An item set converts to and from its plugin definition. toDef writes the colours as strings and
 * the items as stack definitions. Def.process builds the set from a definition and stores it in
 * ItemSets under its name.
 */
package com.teltavel.rsmc.item.plugin.sets

import com.teltavel.rsmc.colorString
import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.rgb
import net.minecraft.world.item.ItemStack

// A named set of items that packs into one item set box
class ItemSet(
    val name: String,
    val displayName: String?,
    val primaryColor: Int,
    val secondaryColor: Int,
    val items: List<ItemStack>
) : PluginObject {
    override fun toDef() = Def(displayName, primaryColor.colorString, secondaryColor.colorString, items.map { it.toItemStackDef() })

    class Def(
        val displayName: String?,
        val primaryColor: String?,
        val secondaryColor: String?,
        val items: List<ItemStackDef>?
    ) : PluginDef<ItemSet> {
        override fun process(name: String, parent: ItemSet?, manager: PluginManager) {
            // Empty stacks are filtered out. With no items field the parent's items are used, and
            // with neither the definition is skipped and nothing is stored. An items field that is
            // present but holds only empty stacks still produces a set with no items.
            val items = items?.map { it.itemStack }?.filter { !it.isEmpty } ?: parent?.items ?: return
            // displayName may stay null, and a colour missing from both the definition and the
            // parent defaults to white (0xFFFFFF).
            ItemSets[name] = ItemSet(
                name,
                displayName ?: parent?.displayName,
                primaryColor?.rgb ?: parent?.primaryColor ?: 0xFFFFFF,
                secondaryColor?.rgb ?: parent?.secondaryColor ?: 0xFFFFFF,
                items
            )
        }
    }
}
