/*
 * Represents one plugin as the text entries of a zip file, with its name and dependencies read
 * from an optional plugin.info entry. Entries whose extension matches a manager's config type are
 * transformed and parsed from JSON into initializations or containers, and all other entries are
 * returned as scripts. Plugins can be packed into a gzipped byte array and rebuilt from it, and a
 * collection of plugins can be ordered by their dependencies.
 */
package com.teltavel.rsmc.plugins.api

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.teltavel.rsmc.plugins.api.json.PluginContainer
import com.teltavel.rsmc.plugins.api.json.PluginInitialization
import com.teltavel.rsmc.util.toposort
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.nio.charset.Charset
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlin.reflect.KClass
import org.apache.commons.io.IOUtils

/**
 * A plugin, made up of the entries of a zip file.
 */
class Plugin(
    val zipName: String,
    val entries: Collection<PluginEntry>
) {
    /**
     * Parsed once, when the plugin is built; it is null when no entry is named exactly
     * plugin.info.
     */
    private val pluginInfo: PluginInfo? =
        entries
            .firstOrNull { it.fileName == "plugin.info" }
            ?.let { gson.fromJson(it.content, PluginInfo::class.java) }

    val name =
        pluginInfo?.name
            ?: zipName

    internal val dependencies =
        pluginInfo?.dependencies
            ?: emptyList()

    val size
        get() = entries.size

    val isEmpty
        get() = entries.isEmpty()

    /**
     * An entry with no dot in its name has a null type, so it always counts as a script.
     */
    fun getScripts(manager: PluginManager): List<PluginEntry> {
        val jsonTypes = manager.configTypes.map { it.name }
        return entries.filterNot { it.type in jsonTypes }
    }

    /**
     * Every config type's transformed strings are parsed as kClass; a string that fails to parse
     * is logged and skipped, not thrown.
     */
    private fun <T : Any> getTyped(manager: PluginManager, kClass: KClass<out T>): List<T> {
        return manager.configTypes
            .flatMap { it.take(entries) }
            .mapNotNull {
                try {
                    manager.gson.fromJson(it, kClass.java)
                } catch (e: JsonSyntaxException) {
                    manager.logger.warn("Caught error in $name")
                    e.printStackTrace()
                    null
                }
            }
    }

    fun getInitializations(manager: PluginManager) = getTyped(manager, PluginInitialization::class)

    fun getContainers(manager: PluginManager) = getTyped(manager, PluginContainer::class)

    /**
     * Layout: zipName, entry count, then for each entry its name, byte length and UTF-8 bytes. The
     * use block closes the gzip stream, which writes its trailer before the bytes are taken.
     */
    fun toByteArray() = ByteArrayOutputStream().apply {
        DataOutputStream(GZIPOutputStream(this)).use {
            it.writeUTF(zipName)
            it.writeInt(size)
            for (entry in entries) {
                it.writeUTF(entry.fileName)
                val content = entry.content.toByteArray(Charsets.UTF_8)
                it.writeInt(content.size)
                it.write(content)
            }
        }
    }.toByteArray()

    companion object {
        private val gson = Gson()

        // Reads fields in exactly the order toByteArray writes them; readFully throws EOFException
        // on truncated data.
        fun fromByteArray(bytes: ByteArray) = DataInputStream(GZIPInputStream(ByteArrayInputStream(bytes))).use {
            val name = it.readUTF()
            val size = it.readInt()
            val entries = mutableListOf<PluginEntry>()
            repeat(size) { _ ->
                val fileName = it.readUTF()
                val content = String(ByteArray(it.readInt()).also(it::readFully), Charsets.UTF_8)
                entries += PluginEntry(fileName, content)
            }
            Plugin(name, entries)
        }

        fun fromFile(file: File): Plugin {
            val zip = ZipFile(file)
            val entries = zip.entries()
                .toList()
                .filterNot { it.isDirectory }
                .map {
                    PluginEntry(
                        it.name,
                        getContents(it, zip)
                    )
                }
            zip.close()
            // Here name is the path the ZipFile was opened with.
            return Plugin(zip.name, entries)
        }

        // Decodes with the platform default charset, while serialization uses UTF-8.
        private fun getContents(entry: ZipEntry, zip: ZipFile) =
            zip.getInputStream(entry).use { IOUtils.toString(it, Charset.defaultCharset()) }

        fun sorted(plugins: Collection<Plugin>): List<Plugin> {
            // Orders with toposort, using name as each plugin's key and dependencies as the keys
            // it depends on.
            return plugins.toposort(Plugin::name, Plugin::dependencies)
        }
    }


}
