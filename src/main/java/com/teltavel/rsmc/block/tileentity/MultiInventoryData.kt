/*
 * Holds one player's inventory and crafting progress for a multi-inventory block and saves or
 * loads both to a tag. Progress only counts toward completion against a required amount that
 * subclasses define. Subclasses add extra saved data through the two open hooks, which run after
 * the shared data on both save and load.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.container.inventory.read
import com.teltavel.rsmc.container.inventory.write

import net.minecraft.nbt.CompoundTag
import net.minecraft.world.Container
import net.minecraft.world.SimpleContainer

/**
 * Data for a [BlockEntityMultiInventory], kept separately for every [Player] using the BlockEntity.
 */
abstract class MultiInventoryData(size: Int) {
    val container: Container = SimpleContainer(size)
    var progress = 0
    abstract val requiredProgress: Float

    val complete get() = progressPercent >= 1.0f

    /**
     * Yields 0 when nothing is required, so complete stays false; e.g. progress 30 of 60 gives
     * 0.5, and progress past the required amount still counts as complete.
     */
    val progressPercent get() = requiredProgress.takeIf { it > 0 }?.let { progress / it } ?: 0f

    open fun writeAdditional(nbt: CompoundTag) { }
    open fun readAdditional(nbt: CompoundTag) { }

    fun resetProgress() {
        progress = 0
    }

    /**
     * Write and read keep the same order: container, then progress, then subclass data, all in one
     * tag, so subclass keys must not reuse the progress key.
     */
    fun write(nbt: CompoundTag) {
        container.write(nbt)
        nbt.m_128405_(KEY_PROGRESS, progress)
        writeAdditional(nbt)
    }

    fun read(nbt: CompoundTag) {
        container.read(nbt)
        progress = nbt.m_128451_(KEY_PROGRESS)
        readAdditional(nbt)
    }

    companion object {
        private const val KEY_PROGRESS = "progress"
    }
}
