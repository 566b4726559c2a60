package com.teltavel.rsmc.plugins.api.script

import com.teltavel.rsmc.scripts.getArgs
import org.openjdk.nashorn.api.scripting.ScriptObjectMirror

/**
 * A script object whose functions are called by name with named arguments.
 */
interface InvocableScript {
    operator fun contains(name: String): Boolean

    /**
     * Calls [name] with the arguments [args] makes, if the script has it.
     */
    fun invokeIfPresent(name: String, args: () -> Map<String, Any?>): Any?
}

fun InvocableScript.invokeWithList(name: String, args: () -> List<Pair<String, *>>): Any? =
    invokeIfPresent(name) { args().getArgs() }

/**
 * A script's result as a string: objects are turned into JSON.
 */
fun Any?.getPolyString(): String? = when (this) {
    null -> null
    is String -> this
    is ScriptObjectMirror -> (eval("JSON") as ScriptObjectMirror).callMember("stringify", this) as? String
    else -> toString()
}

fun Any?.getPolyBoolean(): Boolean? = when (this) {
    is Boolean -> this
    is String -> toBooleanStrictOrNull()
    else -> null
}

fun Any?.getPolyDouble(): Double? = when (this) {
    is Number -> toDouble()
    is String -> toDoubleOrNull()
    else -> null
}

fun Any?.getPolyInt(): Int? = getPolyDouble()?.toInt()

fun Any?.getPolyFloat(): Float? = getPolyDouble()?.toFloat()
