/*
 * Top-level extension helpers for color parsing and formatting, condition wrappers on ints and
 * booleans, pair and map utilities, and tolerant JSON and enum lookups. Many of them return null
 * on failure or when their condition does not hold, so callers can chain them with ?: or ?.let.
 * The only shared state is the precompiled regex used by camelToSnake.
 */
package com.teltavel.rsmc

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.teltavel.rsmc.util.ColorUtils
import java.awt.Color
import kotlin.jvm.java
import kotlin.reflect.KClass
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.InteractionHand

val InteractionHand.opposite get() = if (this == InteractionHand.MAIN_HAND) InteractionHand.OFF_HAND else InteractionHand.MAIN_HAND

/**
 * Every Throwable, including errors, is caught and turned into null.
 */
inline fun <R> attempt(block: () -> R) = try { block() } catch (e: Throwable) { null }

/**
 * Color.decode runs first, so "#FF0000" gives 0xFFFF0000 with full alpha; a plain decimal parse is
 * the fallback, and the result is null if both fail.
 */
val String.rgb get() = attempt {
    Color.decode(this).rgb
} ?: this.toIntOrNull()

/**
 * No '#' or leading zeros are added, so 0x00FF00 becomes "ff00".
 */
val Int.colorString get() = Integer.toHexString(this)

inline fun <T> Iterable<T>.sumOf(selector: (T) -> Float): Float {
    var sum: Float = 0.0F
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

fun <K, V> MutableMap<K, V>.setOrRemove(key: K, value: V?) {
    if (value == null) {
        remove(key)
    } else {
        put(key, value)
    }
}

operator fun ResourceLocation.component1(): String = namespace

operator fun ResourceLocation.component2(): String = path

private val CAMEL_REGEX = "(?<=[a-zA-Z])[A-Z]".toRegex()

/**
 * Only a capital letter that follows a letter gets the underscore, so "fooBar" gives "foo_bar" and
 * "Foo" gives "foo".
 */
val String.camelToSnake: String get() = replace(CAMEL_REGEX) { "_${it.value}" }.lowercase()

inline fun <R> Int.ifNegative(block: (Int) -> R): R? = if (this < 0) block(this) else null

inline fun <R> Int.ifNotNegative(block: (Int) -> R): R? = if (this >= 0) block(this) else null

inline fun <R> Int.ifZero(block: () -> R) = if (this == 0) block() else null

inline fun <R> Int.ifNotPositive(block: (Int) -> R): R? = if (this <= 0) block(this) else null

inline fun <R> Int.ifPositive(block: (Int) -> R): R? = if (this > 0) block(this) else null

inline fun <R : Any> Gson.attempt(input: JsonElement, type: KClass<R>): R? = attempt { fromJson(input, type.java) as R }

/**
 * The block runs only for its side effect, and the receiver is returned unchanged.
 */
inline fun <T> T?.ifNull(block: () -> Unit): T? {
    if (this == null) block()
    return this
}

inline fun <R> Boolean.ifTrue(block: () -> R) = if (this) block() else null

inline fun <R> Boolean.ifFalse(block: () -> R): R? = if (!this) block() else null

inline fun <T, R> Pair<T, T>.mapBoth(block: (T) -> R) = block(first) to block(second)

inline fun <A, B, R> Pair<A, B>.map(block: (A, B) -> R) = block(first, second)

fun <T> Boolean.pick(pair: Pair<T, T>) = if (this) pair.first else pair.second

fun <T> Pair<T, T>.pick(condition: Boolean) = if (condition) first else second

fun minMax(a: Int, b: Int) = if (a < b) a to b else b to a

@Deprecated("", ReplaceWith("keys.associateWith { value }"))
fun <K, V> mapOfValue(value: V, vararg keys: K): Map<K, V> = keys.associateWith { value }

/**
 * Names match case-insensitively, and the first matching constant wins.
 */
fun <E : Enum<E>> KClass<E>.findOrNull(name: String) = java.enumConstants.firstOrNull { it.name.equals(name, true) }

fun String.toColor(): Color? {
    val id = this.toIntOrNull()
    return if (id != null) {
        // The top byte counts as alpha only when it is nonzero, so 0x00FF0000 gives opaque red and
        // 0x80FF0000 keeps alpha 0x80.
        val r = (id shr 24) and 0xff
        Color(id, r != 0)
    } else ColorUtils.hexToColor(this)
}
