/*
 * Records the summoned entity's UUID under its crypt path in the run's targets, creating that
 * path's map if it is absent.
 */
package com.teltavel.rsmc.plugins.builtin.barrows

import net.minecraft.world.entity.Entity

// Remembers the summoned brother in its crypt's target data
@Suppress("UNCHECKED_CAST")
internal class BarrowsMinigameSummonBrotherClosure3(private val path: String, private val summoned: Entity) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(barrows: MutableMap<String, Any?>) {
        // Expects the targets map to exist already; if it is missing, the cast fails.
        val targets = barrows["targets"] as MutableMap<String, Any?>
        val data = targets.getOrPut(path) { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
        data["entity"] = summoned.uuid.toString()
    }
}
