/*
 * Returns the given JSON string unchanged.
 */
package com.teltavel.rsmc.plugins

internal object RSMCPluginsPluginManagerClosure : (String) -> String {
    override fun invoke(json: String): String = json
}
