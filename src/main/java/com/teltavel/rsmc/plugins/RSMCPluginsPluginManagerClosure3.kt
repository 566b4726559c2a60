/*
 * Builds the script object providers for a PluginManager: a BuiltinObjectProvider over
 * RSMCPlugins.getScriptProviders(), then a JSRObjectProvider for "js", both bound to the same
 * manager. Each call creates a new list and new providers.
 */
package com.teltavel.rsmc.plugins

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.ObjectProvider
import com.teltavel.rsmc.plugins.api.script.builtin.BuiltinObjectProvider
import com.teltavel.rsmc.plugins.api.script.jsr.JSRObjectProvider

internal object RSMCPluginsPluginManagerClosure3 : (PluginManager) -> List<ObjectProvider> {
    override fun invoke(manager: PluginManager): List<ObjectProvider> =
        listOf(BuiltinObjectProvider(RSMCPlugins.getScriptProviders(), manager), JSRObjectProvider("js", manager))
}
