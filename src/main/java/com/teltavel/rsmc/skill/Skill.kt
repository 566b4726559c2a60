package com.teltavel.rsmc.skill

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.post
import com.teltavel.rsmc.event.skill.BonusExpEvent
import com.teltavel.rsmc.event.skill.ModifyExpEvent
import com.teltavel.rsmc.event.NormalizeSkillEvent
import com.teltavel.rsmc.packets.ExperienceMessage
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.skill.milestones.SkillMilestones
import com.teltavel.rsmc.util.Memo
import net.minecraft.Util
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraftforge.network.PacketDistributor
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sign

/**
 * A collector of skill data (levels etc)
 */
class Skill(
        /**
         * Associated [SkillBase] for display and identification
         */
        val skillBase: SkillBase
) {
    /**
     * XP Accumulated
     */
    var totalExperience: Double = 0.toDouble()

    /**
     * Bonus XP accumulated, drained as experience is gained
     */
    var bonusExperience = 0.0

    /**
     * An internal level boost to the skill, in hundredths of a level
     */
    var internalLevelBoost: Int = 0
        set(value) {
            field = if (currentLevel + value / 100 < 0) {
                -currentLevel * 100
            } else {
                value
            }
        }

    /**
     * The effectiveness of the skill when being used
     */
    val effectiveness: Double = 1.0

    /**
     * The exp this has from the base level
     */
    val expSinceLastLevel get() = totalExperience - SkillFunctions.getXpForLevel(currentLevel)

    /**
     * Exp until next level
     */
    val expTilNextLevel get() = SkillFunctions.getXpForLevel(currentLevel + 1) - totalExperience

    /**
     * Effective level is basically what we compute to be the current level with bonuses
     */
    val effectiveLevel: Int get() = (currentLevel + getLevelBoost()).coerceAtLeast(0)

    /**
     * This is the measure of your progress in a skill as an integer
     */
    var currentLevel: Int
        get() = SkillFunctions.getLevelFromXp(totalExperience)
        set(value) {
            totalExperience = SkillFunctions.getXpForLevel(value) + 1.0
        }

    /**
     * Fraction from 0 to 1 of how much to the next level
     */
    val levelPercentage: Double
        get() {
            return try {
                val expBase = SkillFunctions.getXpForLevel(currentLevel)
                val expNext = SkillFunctions.getXpForLevel(currentLevel + 1)
                val earned = totalExperience - expBase
                val totalDif = expNext - expBase
                earned / totalDif
            } catch (exception: Exception) {
                0.0
            }
        }

    private fun getLevelBoost(): Int {
        return ceil(internalLevelBoost / 100.0).toInt()
    }

    /**
     * Writes this level to an nbt tag
     */
    fun writeToNBT(nbt: CompoundTag) {
        nbt.putDouble(KEY_BONUS_EXPERIENCE, bonusExperience)
        nbt.putDouble(KEY_TOTAL_EXPERIENCE, totalExperience)
        nbt.putInt(KEY_LEVEL_BOOST, internalLevelBoost)
    }

    /**
     * Reads this level from an nbt tag
     */
    fun readFromNBT(nbt: CompoundTag) {
        bonusExperience = nbt.getDouble(KEY_BONUS_EXPERIENCE)
        totalExperience = nbt.getDouble(KEY_TOTAL_EXPERIENCE)
        internalLevelBoost = nbt.getInt(KEY_LEVEL_BOOST)
    }

    /**
     * Normalizes the boosted level to base
     */
    fun normalizeBoost(entity: LivingEntity) {
        internalLevelBoost.takeIf { it != 0 }?.let {
            var amount = Memo(-it.sign * 100)
            NormalizeSkillEvent(entity, skillBase, amount).post()
            internalLevelBoost += amount.value
        }
    }

    /**
     * Set the [internalLevelBoost] to 0
     */
    fun clearBoost() {
        internalLevelBoost = 0
    }

    /**
     * Modify the boost by a certain amount of levels.
     */
    fun boostOrReduce(amount: Int): Boolean {
        if (amount == 0) return false
        internalLevelBoost += amount * 100
        return true
    }

    /**
     * Boost by a certain amount of levels
     */
    fun boostLevel(amount: Int) {
        if (!boostOrReduce(amount)) return
        if (amount in 1 until getLevelBoost()) {
            internalLevelBoost = amount * 100
        }
    }

    /**
     * Compute what the modifier ratio is based on a set level
     */
    fun getEffectiveness(level: Int): Double {
        return -1 / 1.02.pow((effectiveLevel - level).toDouble()) + 1
    }

    /**
     * Get the cool down reduced by level
     */
    fun getCooldown(original: Int): Int = ceil(2 * original * 0.5.pow(effectiveness)).toInt()

    /**
     * Notifies the skill base of a level change
     */
    fun onLevelChange(previous: Int, entity: LivingEntity) {
        skillBase.onLevelChange(previous, currentLevel, entity)
    }

    /**
     * Adds to the entity's skill experience, using bonus experience when [useBonus] is set
     */
    @JvmOverloads
    fun addXP(xp: Double, entity: LivingEntity, useBonus: Boolean = true) {
        if (xp == 0.0 || (entity as? Player)?.isCreative == true) return
        val world = entity.level
        if (!world.isClientSide && entity is ServerPlayer) {
            val target = PacketDistributor.ALL.noArg()
            val packet = ExperienceMessage(entity.id, skillBase.name, xp, useBonus)
            RSMCPacketHandler.send(target, packet)
        }
        // Call the modify experience event
        var event: ModifyExpEvent = ModifyExpEvent(entity, this, xp)
        event.post()
        var newXP: Double = event.exp

        // If the XP gained happens to be ongoing with a skill bonus (or not)
        var bonus: Double = if (useBonus) {
            // Now call the BonusExpEvent for modifying bonuses from other sources
            var bonusExpEvent: BonusExpEvent = BonusExpEvent(entity, this, newXP)
            bonusExpEvent.post()
            var validBonus: Double = bonusExpEvent.bonusExp

            // Gets minimum between bonus exp and current xp
            var preBonus: Double = minOf(newXP, bonusExperience)

            // Drain the bonus XP or "evaporate" it
            bonusExperience -= max(preBonus, 0.0)

            preBonus + validBonus
        } else 0.0

        newXP += bonus
        if (world.isClientSide) {
            showExpGainHUD(newXP, entity)
        }
        var oldLevel: Int = currentLevel
        totalExperience += newXP
        currentLevel.also {
            onLevelChange(oldLevel, entity)
            if ((entity is Player) && oldLevel < it && !world.isClientSide) {
                onLevelUp(entity, oldLevel, it)
                SkillMilestones.triggerMilestones(entity, this)
            }
        }
    }

    private fun showExpGainHUD(newXP: Double, entity: LivingEntity) {
        entity.rsmc.skills.lastExpMessage = SkillMessage(
            this, newXP, entity.level.gameTime
        )
    }

    private fun onLevelUp(player: Player, oldLevel: Int, newLv: Int) {
        FireworkHelper.spawnSkillRockets(player, skillBase)
        player.sendMessage(
            TranslatableComponent("info.skill.level_up", newLv, skillBase.displayName), Util.NIL_UUID
        )
        val guides = skillBase.skillGuide.getAllGuides()
        val previousUnlocked = guides.filter { it.getLevel(skillBase) <= oldLevel }
        val currentUnlocked = guides.filter { it.getLevel(skillBase) <= newLv }
        (currentUnlocked - previousUnlocked.toSet())
            .filter { it.requirements.canAccess(player) }
            .mapNotNull { it.notification }
            .forEach { player.sendMessage(it, Util.NIL_UUID) }
    }

    companion object {
        private const val KEY_BONUS_EXPERIENCE = "bonusExperience"
        private const val KEY_TOTAL_EXPERIENCE = "totalExperience"
        private const val KEY_LEVEL_BOOST = "levelBoost"
    }
}
