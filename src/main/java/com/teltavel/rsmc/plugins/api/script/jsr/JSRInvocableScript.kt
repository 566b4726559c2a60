package com.teltavel.rsmc.plugins.api.script.jsr

import com.teltavel.rsmc.plugins.api.script.InvocableScript
import javax.script.Invocable
import org.openjdk.nashorn.api.scripting.ScriptObjectMirror

/**
 * A JS object made by a plugin script's generate(); its members are the script's functions.
 */
class JSRInvocableScript(
    private val invocable: Invocable,
    private val scriptObject: ScriptObjectMirror,
) : InvocableScript {
    override fun contains(name: String) = scriptObject.hasMember(name)

    override fun invokeIfPresent(name: String, args: () -> Map<String, Any?>): Any? =
        if (name in this) invocable.invokeMethod(scriptObject, name, args()) else null
}
