package com.teltavel.rsmc.plugins.api.data

import com.teltavel.rsmc.plugins.item
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import net.minecraft.world.item.Item
import kotlin.reflect.KClass

/**
 * A data manager whose entries are keyed by items, named in plugins by their registry names.
 */
abstract class ItemValueDataManager<T : PluginObject>(
    name: String,
    defType: KClass<out PluginDef<out T>>,
) : KeyValueDataManager<Item, T>(name, defType) {
    override fun getKeyFromString(key: String): Item? = key.item

    override fun getKeyAsString(key: Item): String = key.registryName.toString()
}
