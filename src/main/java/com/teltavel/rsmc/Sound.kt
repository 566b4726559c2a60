/*
 * Holds a sound's name and stream flag, serialized by Gson in WrapMusic.
 */
package com.teltavel.rsmc

@Suppress("MemberVisibilityCanBePrivate")
internal class Sound(
    val name: String, val stream: Boolean
)
