/*
 * Holds one Skill per SkillBase, computes a combat level from their current levels, and keeps an
 * ordered list of tracked skill overlays. The map is filled from Skills at construction, and
 * lookups by base add any base still missing. writeToNBT and readFromNBT key each skill's tag by
 * its base name and store the tracked skills as a list of names.
 */
package com.teltavel.rsmc.skill

import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.util.getOrNull
import com.teltavel.rsmc.util.NBTTypes
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.StringTag
import net.minecraft.world.entity.LivingEntity
import kotlin.math.max

/**
 * Stores all skills
 */
class SkillSet: Iterable<Skill> {
    private val skills = hashMapOf<SkillBase, Skill>()

    private val trackedSkillOverlays = arrayListOf<TrackedSkillOverlay>()
    val trackedSkills: List<TrackedSkillOverlay>
        get() = trackedSkillOverlays

    init {
        for (skillBase in Skills) {
            skills[skillBase] = skillBase.newSkill()
        }
    }

    override fun iterator() = skills.values.iterator()

    private fun calculateBase(type: CombatType) : Double {
        val accuracy = get(type.accuracySkill).currentLevel
        val power = get(type.powerSkill).currentLevel
        // The sum times 13 is integer arithmetic before the division by 40.0, e.g. accuracy 40 and
        // power 40 give 1040 / 40.0 = 26.0.
        return (accuracy + power) * 13 / 40.0
    }

    /**
     * Calculates the combat level of this skill set
     */
    fun getCombatLevel(): Int {
        val defence = get(Skills.DEFENCE).currentLevel
        val constitution = get(Skills.CONSTITUTION).currentLevel
        val prayer = get(Skills.PRAYER).currentLevel
        // prayer / 2 is integer division, so an odd prayer level rounds down first, e.g. defence
        // 10, constitution 10, prayer 5 give (20 + 2) / 4.0 = 5.5.
        val base = (defence + constitution + prayer / 2) / 4.0

        val melee = calculateBase(CombatTypes.melee)
        val range = calculateBase(CombatTypes.ranged)
        val magic = calculateBase(CombatTypes.magic)

        // Only the best of the three styles counts, and toInt truncates the sum, so 26.0 + 5.5 =
        // 31.5 becomes 31.
        return (max(melee, max(range, magic)) + base).toInt()
    }

    /**
     * Toggles whether this skill should be tracked
     */
    fun toggleTracked(skillBase: SkillBase) {
        // if was not removed
        if (!trackedSkillOverlays.removeIf { it.skill.skillBase == skillBase }) {
            // removeIf returns true when a matching overlay was removed, so a new overlay is added
            // only for an untracked base.
            trackedSkillOverlays += TrackedSkillOverlay(get(skillBase))
        }
    }

    var lastExpMessage : SkillMessage? = null

    fun normalizeBoosts(entity: LivingEntity) = skills.values.forEach { it.normalizeBoost(entity) }
    fun refill() = skills.values.forEach { it.clearBoost() }

    /**
     * getOrPut stores a new Skill for an unknown base, so lookups by SkillBase never yield null.
     */
    fun getSkill(skillBase: SkillBase): Skill = skills.getOrPut(skillBase) { skillBase.newSkill() }

    operator fun get(skillBase: SkillBase): Skill = getSkill(skillBase)

    operator fun get(name: String): Skill? = Skills[name]?.let { getSkill(it) }

    fun writeToNBT(nbt: CompoundTag) {
        for ((base, skill) in skills) {
            val skillNBT = CompoundTag()
            skill.writeToNBT(skillNBT)

            nbt.m_128365_(base.name, skillNBT)
        }

        val list = ListTag()
        for (overlay in trackedSkillOverlays) {
            list.add(StringTag.m_129297_(overlay.skill.skillBase.name))
        }
        nbt.m_128365_("trackedSkills", list)
    }
    fun readFromNBT(nbt: CompoundTag) {
        // Only bases already in the map are read, each from the tag under its name.
        for ((base, skill) in skills) {
            val skillNBT = nbt.m_128469_(base.name)

            skill.readFromNBT(skillNBT)
        }

        // With no tracked list present, the overlays stay as they were.
        val list = nbt.getOrNull(NBTTypes.stringList, "trackedSkills")
                    ?: return

        for (name in list) {
            // Names with no matching SkillBase are skipped.
            val base = Skills[name]
            if (base != null) {
                trackedSkillOverlays += TrackedSkillOverlay(get(base))
            }
        }
    }
}
