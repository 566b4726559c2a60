/*
 * Keeps prefabs keyed by id, filled at initialisation with the room prefab, and returns the first
 * prefab whose getResult accepts an inventory. The matched result's tag gets the prefab id, so
 * getPrefab(tag) can recover the prefab later.
 */
package com.teltavel.rsmc.skill.construction

import net.minecraft.nbt.CompoundTag
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player

object Prefabs {
    private val prefabs = HashMap<String, Prefab>()

    private const val KEY_PREFAB = "prefab"


    init {
        addPrefab(RoomPrefab)
    }

    private fun addPrefab(prefab: Prefab) {
        // A later prefab with the same id replaces the earlier one.
        prefabs[prefab.id] = prefab
    }

    fun getPrefab(tag: CompoundTag): Prefab? {
        val id = tag.getString(KEY_PREFAB)
        return getPrefab(id)
    }

    fun getPrefab(id: String): Prefab? {
        return prefabs[id]
    }

    fun findMatchingPrefab(inventory: Container, player: Player): PrefabResult? {
        // Iteration follows HashMap order, which is not registration order.
        for (prefab in prefabs.values) {
            val found = prefab.getResult(inventory, player) ?: continue
            found.tag.putString(KEY_PREFAB, prefab.id)
            return found
        }
        return null
    }
}
