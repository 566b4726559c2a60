/*
 * One bonus fraction; modifiers sharing a key are summed before scaling.
 */
package com.teltavel.rsmc.event.combat

data class Modifier(
    val key: String,
    val value: Double,
)
