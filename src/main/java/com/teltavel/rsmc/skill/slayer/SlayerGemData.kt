/*
 * Models one slayer gem tier: which task ratings it accepts, how many kills its assignments need
 * and the points they pay. One difficulty window drives both the guide text and a check built once
 * at construction. getPared filters task keys through that check, and generateAssignment rolls
 * kills for a chosen key. With capLevelRange false the window has no upper bound.
 */
package com.teltavel.rsmc.skill.slayer

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.Item
import java.util.random.RandomGenerator
import net.minecraft.world.entity.LivingEntity
import kotlin.math.max

class SlayerGemData(private val tier: Double, private val capLevelRange: Boolean) {

    /**
     * Tier 2 gives 20 to 40 kills, with fractions truncated.
     */
    private val minKillCount = (tier * 10).toInt()
    private val maxKillCount = (tier * 20).toInt()

    private val check = getCheck()

    fun getGuide(gem: Item, requirements: SkillRequirements): Guide {
        val (min, max) = getDifficultyRange(tier)

        val difficulty = if (capLevelRange) TranslatableComponent("guide.slayer.gems.difficulty_range", min, max)
        else TranslatableComponent("guide.slayer.gems.difficulty_min", min)

        val stack = gem.stack
        return Guide(
            stack.hoverName,
            ItemStackGuideIcon(stack),
            Tooltip.mapped(
                listOf(
                    difficulty,
                    TranslatableComponent("guide.slayer.gems.kill_count", minKillCount, maxKillCount)
                )
            ),
            requirements,
            "guide.slayer.gems.category",
            TranslatableComponent("guide.slayer.gems.notification", stack.hoverName)
        )
    }

    private fun getCheck(): (IntRange) -> Boolean {
        val (min, max) = getDifficultyRange(tier)
        return if (capLevelRange) {
            // Overlap test: a rating range passes if it shares any value with min..max.
            p@{ x -> x.first <= max && min <= x.last }
        } else {
            p@{ x -> min <= x.last }
        }
    }

    fun getPared(
        entity: LivingEntity,
        available: Array<String?>,
    ): Collection<String> {
        // Keeps keys whose rating fits, that are not in available, and whose task accepts entity.
        return SlayerTasks.entries.asSequence()
            .filter { check(it.value.rating) }
            .filter { it.key !in available }
            .filter { it.value.isValidTask(entity) }
            .map { it.key }.toList()
    }

    fun generateAssignment(
        id: String, killCount: Double, random: RandomGenerator
    ): SlayerAssignment {
        // The upper bound is exclusive, hence the +1; tier 2 with killCount 1.5 picks from 30 to
        // 60.
        val kills = random.nextInt(
            (minKillCount * killCount).toInt(), (maxKillCount * killCount).toInt() + 1
        )
        // Tier 2.5 pays 7 points.
        val points = (3 * tier).toInt()
        return SlayerAssignment(id, kills, points)
    }

    companion object {

        private const val MAX_PER_TIER = 25

        private const val GAP = 4

        private const val SPREAD = 100

        private fun getDifficultyRange(tier: Double): Pair<Int, Int> {
            // Tier 2 gives 0 to 50; tier 6 gives 50 to 150.
            val max = (tier * MAX_PER_TIER).toInt()
            val min = max(max - SPREAD, 0)
            return min to max
        }
    }
}
