package com.teltavel.rsmc.plugins.api

/**
 * What every plugin shares: the merged shared properties and the script console.
 */
class SharedObjectScope(val console: ScriptConsole) {
    val properties: MutableMap<String, Any> = LinkedHashMap()
}
