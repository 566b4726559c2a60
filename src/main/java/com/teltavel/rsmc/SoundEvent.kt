/*
 * Groups an event's sounds; Gson serializes the array under the key "sounds".
 */
package com.teltavel.rsmc

@Suppress("MemberVisibilityCanBePrivate")
internal class SoundEvent(
    val sounds: Array<Sound>
)
