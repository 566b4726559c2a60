/*
 * Each invoke builds the named arguments self, other, world and random for a spell-selection
 * variant script through getArgs.
 */
package com.teltavel.rsmc.mobvariant

import com.teltavel.rsmc.scripts.getArgs
import java.util.Random
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

internal class MobVariantScriptWrappedSelectSpellClosure(
    private val self: LivingEntity,
    private val other: LivingEntity,
    private val world: Level,
    private val random: Random,
) : () -> Map<String, Any?> {
    override fun invoke() = listOf("self" to self, "other" to other, "world" to world, "random" to random).getArgs()
}
