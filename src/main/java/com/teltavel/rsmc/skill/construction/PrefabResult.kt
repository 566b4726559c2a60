/*
 * Holds a prefab match: the prefab, its data tag and a craft time. It can be saved to an NBT
 * compound and read back, or turned into an item carrying the tag.
 */
package com.teltavel.rsmc.skill.construction

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary

import net.minecraft.nbt.CompoundTag
import net.minecraft.world.item.ItemStack

data class PrefabResult(val prefab: Prefab, val tag: CompoundTag, val craftTime: Int) {

    /**
     * Each access builds a new construction-prefab stack and sets this result's tag on it.
     */
    val stack: ItemStack
        get() {
            val stack = ItemLibrary.constructionPrefab.get().stack
            stack.tag = tag
            return stack
        }

    fun write(nbt: CompoundTag) {
        nbt.putString(KEY_PREFAB, prefab.id)
        nbt.put(KEY_TAG, tag)
        nbt.putInt(KEY_CRAFT_TIME, craftTime)
    }

    companion object {
        private const val KEY_PREFAB = "prefab"
        private const val KEY_TAG = "tag"
        private const val KEY_CRAFT_TIME = "craftTime"

        fun read(nbt: CompoundTag): PrefabResult? {
            // An unknown or missing prefab id makes the whole read return null.
            val prefab = Prefabs.getPrefab(nbt.getString(KEY_PREFAB)) ?: return null
            val tag = nbt.getCompound(KEY_TAG)
            val craftTime = nbt.getInt(KEY_CRAFT_TIME)
            return PrefabResult(prefab, tag, craftTime)
        }
    }
}
