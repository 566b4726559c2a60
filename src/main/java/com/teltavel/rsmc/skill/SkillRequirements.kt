package com.teltavel.rsmc.skill

import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.scripts.toMapSkillDef
import net.minecraft.network.chat.MutableComponent
import net.minecraft.world.entity.LivingEntity

/**
 * A class that stores skill data as requirements or rewards, can be used to check and apply these values.
 */
class SkillRequirements(skills: List<SkillData> = emptyList()) : Comparable<SkillRequirements>, Iterable<SkillData> {
    companion object {
        val empty = SkillRequirements()

        inline operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).requirements

        class Builder {
            private val skills = mutableMapOf<SkillBase, Pair<Int, Double>>()


            val requirements: SkillRequirements
                get() = SkillRequirements().apply {
                    skills.forEach { (skill, data) ->
                        require(skill, data.first, data.second)
                    }
                }

            fun exp(skill: SkillBase, amt: Double) {
                skills[skill] = (skills[skill]?.first ?: 0) to amt
            }

            fun lvl(skill: SkillBase, level: Int) {
                skills[skill] = level to (skills[skill]?.second ?: 0.0)
            }

            fun req(skill: SkillBase, level: Int, exp: Double) {
                skills[skill] = level to exp
            }
        }
    }

    private val skillData = skills.toMutableList()


    /**
     * Returns true if there are any skill data
     */
    fun isNotEmpty() = skillData.isNotEmpty()

    /**
     * Returns true if there aren't any skill data
     */
    fun isEmpty() = skillData.isEmpty()

    /**
     * @param useEffective: (**default true**) whether data should use effective skill level (aka including boosts)
     * or passive level when checking whether or not it can be used for this amount
     * @param level: the required level to access
     * @param experience: (**default 0.0**) the required experience amount to access
     * @param skill: The skill that is required
     *
     * Adds a skill requirement
     * @return this object
     */
    fun require(skill: SkillBase, level: Int, experience: Double = 0.0, useEffective: Boolean = true) =
        require(SkillData(skill, level, experience, SkillData.getLevelChecker(useEffective)))

    /**
     * Adds a skill requirement
     * @param data the data we need to add
     * @return this object
     */
    fun require(data: SkillData) = also {
        skillData += data
    }

    /**
     * Adds a reward of this type
     * @param skill the skill to add the reward to
     * @param experience the amount of experience to add
     */
    fun reward(skill: SkillBase, experience: Double) = require(
        SkillData(skill, 0, experience)
    )

    /**
     * @return average level of all the skill data
     */
    val level: Int
        get() = skillData.sumOf(SkillData::level) / skillData.size.coerceAtLeast(1)

    /**
     * Finds a requirement for this skill
     * @param skill the skill to find
     * @return the requirement for this skill, if cannot find skill, null is returned
     */
    @Deprecated("", ReplaceWith("(this as Iterable<SkillData>).getRequirement(skill)"))
    fun getRequirement(skill: SkillBase): SkillData? = skillData.getRequirement(skill)

    /**
     * @return true if this data can be accessed by an entity based on the skills
     */
    @Deprecated("", ReplaceWith("(this as Iterable<SkillData>).canAccess(entity)"))
    fun canAccess(entity: LivingEntity): Boolean = skillData.canAccess(entity)

    /**
     * Checks whether this entity has enough skills to access the skill data; if they can't, it'll notify them
     * @param entity the entity to check and notify
     * @return true if the skill requirement can be satisfied
     */
    @Deprecated("", ReplaceWith("(this as Iterable<SkillData>).checkAndNotify(entity)"))
    fun checkAndNotify(entity: LivingEntity): Boolean = skillData.checkAndNotify(entity)

    /**
     * @param entity: the entity that gets the experience
     * @param multiplier: the skill multiplier; use this multiply the reward, useful for adding tool bonuses and such
     *
     * Applies this object, to the player by granting them experience.
     */
    @Deprecated("", ReplaceWith("(this as Iterable<SkillData>).applyApp(entity, multiplier)"))
    fun applyAll(entity: LivingEntity, multiplier: Number = 1.0) = skillData.applyAll(entity, multiplier)

    /**
     * @param entity: the entity to read as
     *
     * Maps all data to each {@link SkillData#getTextComponent base text component}.
     * Useful for making skill guides
     * @return a list of mutable components
     */
    @Deprecated("", ReplaceWith("(this as Iterable<SkillData>).getTextComponents(entity)"))
    fun getTextComponents(entity: LivingEntity): List<MutableComponent> = skillData.getTextComponents(entity)

    /**
     * Compares based on max level of the skill data
     */
    override fun compareTo(other: SkillRequirements): Int {
        val highest = skillData.maxOfOrNull(SkillData::level) ?: 0
        val otherHighest = other.skillData.maxOfOrNull(SkillData::level) ?: 0

        return highest.compareTo(otherHighest)
    }

    /**
     * returns iterator of all skill data
     */
    override fun iterator() = skillData.iterator()

    fun toDef(): Map<String, MapSkillDef> {
        return toMapSkillDef()
    }
}
