/*
 * Empty plugin object type whose nested Def serves as MaxStackCounts' definition class.
 */
package com.teltavel.rsmc.item.data.stackcount

import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef

class StackCountProvider : PluginObject {
    class Def : PluginDef<StackCountProvider>
}
