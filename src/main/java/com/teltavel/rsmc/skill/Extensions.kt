package com.teltavel.rsmc.skill

import com.teltavel.rsmc.data.useCooldown
import com.teltavel.rsmc.pick
import net.minecraft.ChatFormatting
import net.minecraft.Util
import net.minecraft.network.chat.MutableComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player

/**
 * Ensure the [LivingEntity] meets this [Iterable] of [SkillData],
 * notifying it of the first unmet requirement at most once per cooldown
 */
fun Iterable<SkillData>.checkAndNotify(entity: LivingEntity): Boolean {
    if ((entity as? Player)?.isCreative == true) return true
    firstOrNull { !it.canAccess(entity) }?.also { requirement ->
        if (entity.useCooldown("lastFailureNotify", 240/3)) return false
        if (entity.level.isClientSide) {
            entity.sendMessage(requirement.failureText, Util.NIL_UUID)
        }
        return false
    }
    return true
}

/**
 * Apply this collection of [SkillData] to the [LivingEntity]
 */
fun Iterable<SkillData>.applyAll(entity: LivingEntity, multiplier: Number = 1.0) {
    forEach { it.onComplete(entity, multiplier.toDouble()) }
}

/**
 * Checks if the [LivingEntity] has access
 */
fun Iterable<SkillData>.canAccess(entity: LivingEntity): Boolean {
    if ((entity as? Player)?.isCreative == true) return true
    return all { it.canAccess(entity) }
}

fun Iterable<SkillData>.getRequirement(skill: SkillBase): SkillData? {
    return firstOrNull { it.skillBase == skill }
}

/**
 * Gets component texts with proper formatting indicating requirement state
 */
fun Iterable<SkillData>.getTextComponents(entity: LivingEntity): List<MutableComponent> {
    return map {
        TranslatableComponent(
            "tooltip.skill.requirement",
            it.level,
            it.skillBase.displayName,
        ).withStyle(colors.pick(it.canAccess(entity)))
    }
}

private val colors = ChatFormatting.GREEN to ChatFormatting.RED
