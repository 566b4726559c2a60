/*
 * Finds plugin, script and data-manager types among the classes scanned in the "rsmc" mod file,
 * builds one shared PluginManager from them, and loads zipped plugins from two directories. Setup
 * runs once in the object's init block. It indexes the scan data by type, creates and sets up
 * builtin plugins, and sorts the data managers before building the manager. load collects zips
 * from the shared and world directories and hands them to setPlugins, which resets the dump
 * directory and replaces the list that updatePacket reports. The typed getters read dotted keys
 * from the manager's shared scope properties.
 */
package com.teltavel.rsmc.plugins

import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.packets.RSMCPluginMessage
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.ConfigType
import com.teltavel.rsmc.plugins.api.Plugin
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.ScriptConsole
import com.teltavel.rsmc.plugins.api.SharedObjectScope
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.recursiveGet
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.api.script.builtin.ScriptFromClass
import com.teltavel.rsmc.plugins.api.script.builtin.ScriptFromConstructors
import com.teltavel.rsmc.plugins.api.script.builtin.ScriptProvider
import com.teltavel.rsmc.scripts.getScriptType
import com.teltavel.rsmc.util.toposort

import java.io.File

import kotlin.reflect.KClass

import net.minecraft.server.MinecraftServer
import net.minecraft.world.level.storage.LevelResource
import net.minecraftforge.fml.ModList
import net.minecraftforge.forgespi.language.ModFileScanData.ClassData

import org.objectweb.asm.Type

@Suppress("unchecked_cast")
object RSMCPlugins {
    
    /**
     * Scan data keyed by class Type. isSubTypeOf and getRsmcSubclasses only see types present
     * here, so any class outside this mod file ends the hierarchy walk.
     */
    private val classDataMap: Map<Type, ClassData>
    private val builtinPlugins: List<BuiltinPlugin>
    private val builtinProviderClass: Class<BuiltinProvider<*>>
    val pluginManager: PluginManager
    private val rsmcResource: LevelResource
    /**
     * Plugins from the last setPlugins call, kept in the order given rather than sorted order.
     */
    private val sourcePlugins: ArrayList<Plugin>
    
    init {
        classDataMap = ModList.get().getModFileById("rsmc").file.scanResult.classes.associateBy { it.clazz }
        
        // builtin plugins
        val builtinPluginType = Type.getType(BuiltinPlugin::class.java)
        // A class is picked only if it lists BuiltinPlugin directly among its interfaces, and each
        // one needs a no-argument constructor. A throwing constructor makes the whole object fail
        // to initialize.
        builtinPlugins = classDataMap.values
            .filter { builtinPluginType in it.interfaces }
            .map { Class.forName(it.clazz.className).getDeclaredConstructor().newInstance() as BuiltinPlugin }
        builtinPlugins.forEach { it.setup() }
        
        builtinProviderClass = BuiltinProvider::class.java as Class<BuiltinProvider<*>>
        
        // topoSortedManagers reads classDataMap, so that field must already be assigned above this
        // call.
        pluginManager = PluginManager(
            listOf(
                ConfigType("json", RSMCPluginsPluginManagerClosure),
                ConfigType("conf", RSMCPluginsPluginManagerClosure2)
            ),
            SharedObjectScope(ScriptConsole(LOGGER)),
            LOGGER,
            topoSortedManagers(),
            RSMCPluginsPluginManagerClosure3
        )
        
        rsmcResource = LevelResource("rsmc")
        
        sourcePlugins = arrayListOf()
    }

    val updatePacket: RSMCPluginMessage
        get() = RSMCPluginMessage(sourcePlugins)

    private val sharedProperties: Map<String, Any>
        get() = pluginManager.sharedScope.properties

    /**
     * The key is split on dots and resolved level by level, so "a.b" looks up ["a", "b"]. A value
     * of the wrong type gives null rather than an exception.
     */
    fun getString(key: String): String? = sharedProperties.recursiveGet(key.split("."))?.let { it as? String }
    fun getBoolean(key: String): Boolean? = sharedProperties.recursiveGet(key.split("."))?.let { it as? Boolean }
    fun getList(key: String): List<Any>? = sharedProperties.recursiveGet(key.split("."))?.let { it as? List<Any> }
    fun getMap(key: String): MutableMap<String, Any?>? = sharedProperties.recursiveGet(key.split("."))?.let { it as? MutableMap<String, Any?> }
    fun getNumber(key: String): Number? = sharedProperties.recursiveGet(key.split("."))?.let { it as? Number }
    /**
     * Narrowing uses the Number conversions, so a stored Double 3.7 read through getInt gives 3.
     */
    fun getInt(key: String): Int? = getNumber(key)?.toInt()
    fun getLong(key: String): Long? = getNumber(key)?.toLong()
    fun getFloat(key: String): Float? = getNumber(key)?.toFloat()
    fun getDouble(key: String): Double? = getNumber(key)?.toDouble()

    /**
     * Returns [out] if [target] equals [a], the negated [out] if it equals [b], otherwise null.
     */
    private fun <T> check(target: T, a: T, b: T, out: Int): Int? = when (target) {
        // For example, check(x, x, y, 2) gives 2 and check(y, x, y, 2) gives -2. When a equals b,
        // the first branch wins.
        a -> out
        b -> out * -1
        else -> null
    }
    
    fun load(server: MinecraftServer) {
        // load plugins shared across the server
        val sharedDir = server.m_129971_("rsmc").apply { mkdirs() }
        // load plugins stored in the world
        val worldDir = server.m_129843_(rsmcResource).toFile().apply { mkdirs() }
        // pack plugins & gather list of plugins
        val pluginList = ArrayList<Plugin>()
        // Shared plugins are added before world plugins, but the final load order comes from
        // Plugin.sorted in setPlugins.
        gatherPlugins(sharedDir, pluginList)
        gatherPlugins(worldDir, pluginList)
        // initialize plugins
        setPlugins(pluginList)
    }
    
    fun setPlugins(plugins: Collection<Plugin>) {
        // The list is cleared first and refilled only after pluginManager.load returns, so if load
        // throws, updatePacket reports no plugins.
        sourcePlugins.clear()
        // clear the dump directory
        val dir = File("./rsmc/plugins/dump").also { it.mkdirs() }
        // Only the direct entries of the directory are deleted. File.delete fails on non-empty
        // subdirectories, and those failures are ignored.
        dir.listFiles()?.forEach { it.delete() }
        pluginManager.load(Plugin.sorted(plugins), builtinPlugins)
        sourcePlugins.addAll(plugins)
    }
    
    
    private fun gatherPlugins(dir: File, pluginList: MutableList<Plugin>) {
        val pluginsDir = File(dir, "plugins").apply { mkdirs() }
        // Packing runs before the zip listing, so any zip it writes into pluginsDir is included.
        RSMCPluginPackager.pack(pluginsDir)
        pluginList.addAll(loadZips(pluginsDir))
    }
    
    private fun loadZips(dir: File): List<Plugin> {
        // listFiles returns null when dir cannot be listed, and that case returns an empty list.
        return (dir.listFiles { _, name -> name.endsWith(".zip") } ?: return emptyList()).map { Plugin.fromFile(it) }
    }

    /**
     * Whether this type extends or implements [superClass], directly or through RSMC-provided types.
     */
    private fun Type.isSubTypeOf(superClass: Type): Boolean {
        // Types missing from the scan data, such as java.lang.Object, stop the recursion with
        // false.
        val classData = classDataMap[this] ?: return false
        val parent = classData.parent
        if (parent == superClass) return true
        val interfaces = classData.interfaces
        if (superClass in interfaces) return true
        // Interfaces are searched recursively before the superclass chain is followed.
        if (interfaces.any { it.isSubTypeOf(superClass) }) return true
        return parent.isSubTypeOf(superClass)
    }

    /**
     * Get all of RSMC-provided subclasses of [superClass].
     */
    private fun <T : Any> getRsmcSubclasses(superClass: KClass<out T>): Sequence<KClass<out T>> {
        val superType = Type.getType(superClass.java)
        return classDataMap.values
            .filter { it.clazz.isSubTypeOf(superType) }
            .mapNotNull { Class.forName(it.clazz.className).kotlin as KClass<out T> }
            .filterNot { it.isAbstract }
            .asSequence()
    }

    internal fun getScriptProviders(): Map<String, ScriptProvider> {
        return getRsmcSubclasses(BaseScript::class)
            .toList()
            .filter { wrapperClass(it) == null && !it.simpleName!!.endsWith("\$Wrapped") }
            .associate { it.getBuiltinName() to getProvider(it) }
    }

    /**
     * For example, a class Foo whose getScriptType() returns "item" is registered as
     * "builtin/item/Foo".
     */
    private fun KClass<out BaseScript>.getBuiltinName() = "builtin/${getScriptType()}/${simpleName!!}"

    /**
     * Search for a wrapper class, essentially a nested subclass of [kc].
     */
    private fun wrapperClass(kc: KClass<out BaseScript>): Class<*>? {
        val rootClass = kc.java
        // Class.classes lists public member classes, including inherited ones. The first one
        // assignable to the root class counts as its wrapper.
        return rootClass.classes.firstOrNull { rootClass.isAssignableFrom(it) }
    }

    private fun fromProvider(kc: KClass<out BaseScript>): ScriptFromClass? {
        // The first public nested class implementing BuiltinProvider is used. Without one,
        // getProvider falls back to building the script from its own constructors.
        return (kc.java.classes.firstOrNull { builtinProviderClass.isAssignableFrom(it) }?.kotlin as? KClass<out BuiltinProvider<*>>)
            ?.let { ScriptFromClass(it) }
    }

    private fun fromSelf(kc: KClass<out BaseScript>): ScriptFromConstructors {
        return ScriptFromConstructors(kc)
    }

    private fun getProvider(kc: KClass<out BaseScript>): ScriptProvider = fromProvider(kc) ?: fromSelf(kc)

    private fun getDataManagers(): List<DataManager<*>> {
        return getRsmcSubclasses(DataManager::class)
            .mapNotNull(RSMCPluginsDataManagersClosure)
            .filter(RSMCPluginsDataManagersClosure2)
            .toList()
    }
    
    private fun topoSortedManagers(): List<DataManager<*>> {
        return getDataManagers().let {
            // The full manager list is passed both as the receiver and to the second closure, and
            // the resulting order is what PluginManager receives.
            it.toposort(RSMCPluginsTopoSortedManagersClosure1x1, RSMCPluginsTopoSortedManagersClosure1x2(it))
        }
    }

}
