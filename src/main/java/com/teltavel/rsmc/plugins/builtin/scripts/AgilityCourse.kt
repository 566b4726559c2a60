/*
 * Tracks a living entity's progress through an agility course and grants Agility XP as it reaches
 * checkpoints in order. On each update, onUpdate finds the first checkpoint whose region holds the
 * entity in its dimension. It advances the name stored under the course key in the entity's
 * persistent data only when that checkpoint's previous checkpoint is the one already stored.
 * Provider builds the script from optional data.
 */
package com.teltavel.rsmc.plugins.builtin.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.mobvariant.MobVariantScript
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.data
import com.teltavel.rsmc.plugins.skills
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.checkAndNotify
import com.teltavel.rsmc.util.getStringOrNull
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level
import net.minecraftforge.event.entity.living.LivingEvent

class AgilityCourse(
    private val course: String,
    private val requirements: List<SkillData>,
    private val checkpoints: List<Checkpoint>
) : MobVariantScript {

    override fun onUpdate(self: LivingEntity, world: Level, event: LivingEvent.LivingUpdateEvent) {
        val checkpoint = findCheckpoint(self) ?: return
        val data = self.persistentData
        val stored = data.getStringOrNull(course)
        if (stored == checkpoint.name) return
        // A checkpoint with no previous always matches, so it can start or restart the course;
        // with A first and B after A, reaching B counts only when A is stored.
        val requires = checkpoint.previous ?: stored
        if (requires == stored) {
            setCheckpoint(self, data, checkpoint)
        }
    }

    private fun setCheckpoint(player: LivingEntity, data: CompoundTag, checkpoint: Checkpoint) {
        // Progress is stored before the requirement check, so an entity that fails the
        // requirements still moves along the course and only misses the XP.
        data.putString(course, checkpoint.name)
        if (!requirements.checkAndNotify(player)) return
        val experience = checkpoint.experience
        if (experience != null) {
            // XP is added only on the server side.
            if (!player.level.isClientSide) {
                player.rsmc.skills[Skills.AGILITY].addXP(experience, player)
            }
        }
    }

    private fun findCheckpoint(player: LivingEntity): Checkpoint? {
        // Returns the first match in list order, so when regions overlap the earlier checkpoint
        // wins.
        return checkpoints.find { player.level.dimension() == it.dimension && it.region.contains(player.position()) }
    }

    class Provider(
        val course: String?,
        val requirements: Map<String, Int>?,
        val checkpoints: List<Checkpoint.Def>?,
    ) : BuiltinProvider<AgilityCourse> {
        override fun getScript(manager: PluginManager): AgilityCourse? {
            // Without a course name no script is made; missing requirements or checkpoints become
            // empty lists.
            val course = course ?: return null
            val req = requirements?.skills?.data ?: emptyList()
            val checks = checkpoints?.map { it.get() } ?: emptyList()
            return AgilityCourse(course, req, checks)
        }
    }
}
