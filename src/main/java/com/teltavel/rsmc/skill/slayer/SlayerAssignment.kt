package com.teltavel.rsmc.skill.slayer

import net.minecraft.nbt.CompoundTag

/**
 * A slayer task assignment with its remaining kill count and reward points.
 */
class SlayerAssignment(
    val taskId: String,
    var remaining: Int,
    val rewardPoints: Int,
) {

    val slayerTask: SlayerTask?
        get() = SlayerTasks[taskId]

    /**
     * Writes data to the nbt tag.
     */
    fun writeToNBT(nbt: CompoundTag) {
        nbt.putString(KEY_TASK, this.taskId)
        nbt.putInt(KEY_REMAINING, this.remaining)
        nbt.putInt(KEY_REWARD_POINTS, this.rewardPoints)
    }

    companion object {
        const val KEY_TASK = "slayerTask"
        const val KEY_REMAINING = "remaining"
        const val KEY_REWARD_POINTS = "rewardPoints"

        /**
         * Reads slayer structure from a nbt tag
         */
        fun readFromNBT(nbt: CompoundTag): SlayerAssignment? {
            val taskId = nbt.getString(KEY_TASK)
            SlayerTasks[taskId] ?: return null

            val remaining = nbt.getInt(KEY_REMAINING)
            val rewardPoints = nbt.getInt(KEY_REWARD_POINTS)

            return SlayerAssignment(taskId, remaining, rewardPoints)
        }
    }
}
