/*
 * Exposes an integer level and a fractional experience value, both read-only.
 */
package com.teltavel.rsmc.library.kit.provider

interface LevelAndExpProvider {

    val level: Int

    val experience: Double
}
