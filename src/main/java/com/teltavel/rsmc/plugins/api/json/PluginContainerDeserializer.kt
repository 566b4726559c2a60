/*
 * Builds a PluginContainer from a JSON object whose top-level keys name data managers. Each
 * manager's object value is round-tripped through a plain map so the plugin manager can substitute
 * shared properties. Every entry is then kept twice, once as a typed definition with its parent
 * name and once as the raw element. Keys with no matching manager are ignored.
 */
package com.teltavel.rsmc.plugins.api.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.data.DataManager
import org.apache.logging.log4j.Logger
import java.lang.reflect.Type

class PluginContainerDeserializer(
    private val logger: Logger,
    private val dataManagers: List<DataManager<*>>,
    private val manager: PluginManager,
) : JsonDeserializer<PluginContainer> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PluginContainer {
        return getManagedItems(logger, dataManagers, json, context, manager)
    }

    companion object {

        private val mapType: Type =
            object : TypeToken<Map<String, Any>>() {}.type

        fun getManagedItems(
            logger: Logger,
            dataManagers: List<DataManager<*>>,
            json: JsonElement,
            context: JsonDeserializationContext,
            pluginManager: PluginManager,
        ): PluginContainer {
            // asJsonObject throws when the root element is not a JSON object.
            val obj = json.asJsonObject
            val managedMaps = HashMap<String, Map<String, PluginDefWithParent?>>()
            val unmanagedMaps = HashMap<String, Map<String, JsonElement>>()

            val gson = pluginManager.gson

            dataManagers.forEach { dataManager ->
                val name = dataManager.name
                obj[name]?.let {
                    // Values that are not objects are skipped, so the container holds no maps for
                    // that manager and load does nothing for it.
                    if (it.isJsonObject) {
                        val rawMap = gson.fromJson<Map<String, Any>>(it, mapType)
                        val replaced = pluginManager.replaceSharedProperties(rawMap)
                        gson.toJsonTree(replaced).asJsonObject.let { it1 ->
                            managedMaps[name] = deserializeManagedMap(context, logger, it1, dataManager.defType.java)
                            // Raw elements are taken after substitution, so the unmanaged pass
                            // sees the same replaced values as the typed pass.
                            unmanagedMaps[name] = it1.entrySet().associate { it.key to it.value }
                        }
                    }
                }
            }

            return PluginContainer(
                managedMaps = managedMaps,
                unmanagedMaps = unmanagedMaps
            )
        }

        private fun deserializeManagedMap(
            context: JsonDeserializationContext, logger: Logger,
            obj: JsonObject,
            typeClass: Class<out PluginDef<out PluginObject>>,
        ): Map<String, PluginDefWithParent?> {
            return obj.entrySet().associate {
                it.key to tryDeserialize<PluginDef<PluginObject>>(context, logger, it.value, typeClass)
            }
        }

        private fun <T : PluginDef<PluginObject>> tryDeserialize(
            context: JsonDeserializationContext,
            logger: Logger,
            element: JsonElement,
            typeClass: Class<out PluginDef<out PluginObject>>,
        ): PluginDefWithParent? {
            // Non-object entries and entries that fail to parse yield null, which makes load
            // remove that key.
            return if (!element.isJsonObject) {
                null
            } else {
                val obj = element.asJsonObject
                // The parent name is read before typed deserialization. When it is absent, the
                // value is null and the entry acts as its own parent.
                val parent = obj.get("parent")?.asString
                try {
                    context.deserialize<T>(element, typeClass)?.let { PluginDefWithParent(parent, it) }
                } catch (e: JsonSyntaxException) {
                    logger.error("unable to parse json: $element")
                    null
                }
            }
        }
    }

}
