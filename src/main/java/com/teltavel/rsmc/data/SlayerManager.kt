/*
 * Keeps one entity's slayer state: up to TASK_LIMIT offered tasks for each gem key, the current
 * assignment, slayer points, the count of completed tasks and a pin flag. writeToNBT and
 * readFromNBT save and restore this state. Most setters also send a packet to the client when the
 * entity is a ServerPlayer. updateTasks fills empty task slots from the gem's slayer data.
 * onEntitySlain checks the victim against the assignment, grants XP and counts the kill down until
 * the reward is paid.
 */
package com.teltavel.rsmc.data

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.slayer.SetSlayerAssignmentMessage
import com.teltavel.rsmc.packets.slayer.SetSlayerPointsMessage
import com.teltavel.rsmc.packets.slayer.SetSlayerTasksMessage
import com.teltavel.rsmc.packets.slayer.UpdateCurrentSlayerTaskMessage
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.slayer.SlayerAssignment
import com.teltavel.rsmc.skill.slayer.TrackedSlayerAssignment
import java.util.ArrayDeque
import net.minecraft.Util
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.StringTag
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.network.PacketDistributor

class SlayerManager {
    companion object {
        const val TASK_LIMIT = 3
        private const val CANCEL_TASK_COST = 30

        private const val KEY_AVAILABLE_TASKS = "availableTasks"
        private const val KEY_CURRENT_ASSIGNMENT = "currentAssignment"
        private const val KEY_SLAYER_POINTS = "slayerPoints"
        private const val KEY_TASK_COUNT = "taskCount"
        private const val KEY_PIN_ASSIGNMENT = "pinAssignment"
    }

    fun writeToNBT(nbt: CompoundTag) {
        val tasks = CompoundTag()
        for ((k, v) in availableTasks) {
            val list = ListTag()
            // Null slots are stored as the string "null" because the list only holds strings;
            // readFromNBT turns that string back into null.
            list.addAll(v.map { x -> StringTag.m_129297_(x?:"null")})
            tasks.m_128365_(k, list)
        }
        nbt.m_128365_(KEY_AVAILABLE_TASKS, tasks)

        val task = CompoundTag()
        currentAssignment?.writeToNBT(task)
        nbt.m_128365_(KEY_CURRENT_ASSIGNMENT, task)
        nbt.m_128405_(KEY_SLAYER_POINTS, slayerPoints)
        nbt.m_128405_(KEY_TASK_COUNT, taskCount)
        nbt.m_128379_(KEY_PIN_ASSIGNMENT, pinAssignment)
    }

    fun readFromNBT(nbt: CompoundTag) {
        val tasks = nbt.m_128469_(KEY_AVAILABLE_TASKS)
        // Only keys present in the tag are touched, and each array is filled only up to its
        // TASK_LIMIT length.
        for (key in tasks.m_128431_()) {
            val arr = getAvailableTasks(key)
            val list = tasks.m_128437_(key, 8)

            for (i in arr.indices) {
                arr[i] = list.m_128778_(i).let { if(it != "null") it else null }
            }
        }

        val task = nbt.m_128469_(KEY_CURRENT_ASSIGNMENT)
        currentAssignment = SlayerAssignment.readFromNBT(task)
        slayerPoints = nbt.m_128451_(KEY_SLAYER_POINTS)
        taskCount = nbt.m_128451_(KEY_TASK_COUNT)
        pinAssignment = nbt.m_128471_(KEY_PIN_ASSIGNMENT)
    }

    fun setTasks(key: String, tasks: Array<String?>) {
        // Copies from index 0 into the existing slot array, so an input longer than TASK_LIMIT
        // throws.
        tasks.copyInto(getAvailableTasks((key)))

    }

    fun setSlayerPoints(entity: LivingEntity, amount: Int) {
        // Returning on an unchanged value avoids sending a redundant packet.
        if(slayerPoints == amount) return
        slayerPoints = amount
        if(entity is ServerPlayer) {
            RSMCPacketHandler.send(PacketDistributor.PLAYER.with { entity }, SetSlayerPointsMessage(amount))
        }
    }

    fun setAssignment(entity: LivingEntity, assignment: SlayerAssignment?) {
        if(currentAssignment == assignment) return
        currentAssignment = assignment
        if(entity is ServerPlayer) {
            RSMCPacketHandler.send(PacketDistributor.PLAYER.with { entity }, SetSlayerAssignmentMessage(assignment))
        }
    }

    fun clearTasks(entity: LivingEntity) {
        // Drops every key; getAvailableTasks recreates empty arrays on demand, and no packet is
        // sent here.
        availableTasks.clear()
    }

    /**
     * Moves non-null entries to the front and keeps their order, so [a, null, b] becomes [a, b,
     * null].
     */
    private fun <T>shiftNulls(array: Array<T?>) {
        val currentTasks = array.filterNotNull()
        for (i in array.indices) {
            array[i] = currentTasks.getOrNull(i)
        }
    }

    private fun generateTasks(key: String, entity: LivingEntity) {
        val tasks = getAvailableTasks(key)
        val gem = ItemLibrary.Gem[key]

        // Returns with nothing generated when the key has no gem or the gem has no slayer data.
        val gemData = gem?.slayerGemData?: return

        val taskSet = gemData.getPared(entity, tasks)

        if(taskSet.isEmpty()) return

        val shuffledList = taskSet.shuffled(entity.m_21187_())

        val queue = ArrayDeque(shuffledList)

        // Fills only the null slots, in index order, and stops early when the shuffled candidates
        // run out.
        for (i in tasks.indices) {
            if(queue.isEmpty()) break
            if(tasks[i] == null) tasks[i] = queue.pop()
        }

    }

    private val availableTasks = HashMap<String, Array<String?>>()
    var currentAssignment: SlayerAssignment? = null
    var slayerPoints = 0
    var taskCount = 0
    var pinAssignment = false

    /**
     * Creates a TASK_LIMIT array of nulls the first time a key is used.
     */
    fun getAvailableTasks(key: String) = availableTasks.getOrPut(key){arrayOfNulls(TASK_LIMIT)}

    /**
     * An assignment without a slayerTask is dropped and the client is told; this returns true so
     * updateTasks skips regeneration on that call.
     */
    private fun cancelInvalidAssignment(entity: LivingEntity): Boolean {
        val current = currentAssignment?:return false
        if(current.slayerTask != null) return false

        currentAssignment = null

        if(entity is ServerPlayer) {
            RSMCPacketHandler.send(PacketDistributor.PLAYER.with { entity }, SetSlayerAssignmentMessage(null))
        }

        return true
    }

    fun updateTasks(key: String, entity: LivingEntity) {
        if(cancelInvalidAssignment(entity)) return
        val tasks = getAvailableTasks(key)
        // A packet is sent only when at least one slot was empty and has been refilled and
        // compacted.
        if(tasks.any { it == null }) {
            generateTasks(key, entity)
            shiftNulls(tasks)

            if(entity is ServerPlayer) {
                RSMCPacketHandler.send(PacketDistributor.PLAYER.with { entity }, SetSlayerTasksMessage(key, tasks))
            }
        }
    }

    // Every n-th completed task multiplies its reward; the first matching entry wins
    private val rewardMultipliers = listOf(
        1000 to 50,
        250 to 35,
        100 to 25,
        50 to 15,
        10 to 5
    )

    fun updateCurrentTask(attacker: LivingEntity) {
        val current = currentAssignment?: return

        current.remaining--
        if(current.remaining == 0) {
            taskCount++
            val multiplier = rewardMultipliers.firstOrNull { (task, _) -> taskCount % task == 0 }?.second?: 1
            val rewardPoints = current.rewardPoints * multiplier
            slayerPoints += rewardPoints
            // The reward is added to the points on both sides, but the chat message is sent only
            // inside this branch.
            if (attacker.f_19853_.f_46443_) {
                attacker.m_6352_(TranslatableComponent("info.slayer.task_complete", rewardPoints), Util.f_137441_)
            }
            currentAssignment = null
        }
    }

    /**
     * When pinned, a TrackedSlayerAssignment is returned even if there is no current assignment.
     */
    fun getPinnedAssignment() = if(pinAssignment) TrackedSlayerAssignment(currentAssignment) else null

    fun onEntitySlain(attacker: LivingEntity, victim: LivingEntity) {
        if(!isValidForAssignment(victim)) return

        if(!attacker.f_19853_.f_46443_) {
            val skill = attacker.rsmc.skills.getSkill(Skills.SLAYER)
            // For example, a value of 20 with no variant gives 20 * 3.0 * 1.0 / 10 = 6.0 XP.
            skill.addXP(victim.m_21233_() * 3.0 * (victim.rsmc.variant?.getExperienceMultiplier()?:1.0) / 10, attacker)
        }

        updateCurrentTask(attacker)
        if(attacker is ServerPlayer) {
            RSMCPacketHandler.send(PacketDistributor.PLAYER.with { attacker }, UpdateCurrentSlayerTaskMessage)
        }
    }

    fun isValidForAssignment(entity: LivingEntity) : Boolean {
        // Returns false when there is no assignment or the assignment has no task.
        return currentAssignment?.slayerTask?.isEntityValid(entity.m_6095_())?: false
    }

    /**
     * Does not check canCancelAssignment itself and sends no packet, so callers should check that
     * first or points can go below zero.
     */
    fun cancelAssignment() {
        currentAssignment = null
        slayerPoints -= CANCEL_TASK_COST
    }

    fun canCancelAssignment() = slayerPoints >= CANCEL_TASK_COST
}
