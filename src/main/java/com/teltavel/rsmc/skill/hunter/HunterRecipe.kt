/*
 * Defines what a plugin-loaded hunter recipe must provide: whether an entity may use it, that
 * entity's catch chance, a match test against a world position, and a completion action for the
 * player.
 */
package com.teltavel.rsmc.skill.hunter

import com.teltavel.rsmc.plugins.api.PluginObject
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

interface HunterRecipe : PluginObject {

    fun canEntityAccess(entity: LivingEntity): Boolean

    fun calculateCatchChance(entity: LivingEntity): Double

    fun matches(world: Level, pos: BlockPos): Boolean

    fun onComplete(player: Player)
}
