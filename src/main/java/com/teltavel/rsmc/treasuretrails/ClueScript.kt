/*
 * Lets a clue step decide, from the entity, the held stack and the level (plus a block or target
 * for the aimed uses), whether a use of the scroll counts, with every check passing by default.
 * Wrapped adapts a script to these checks: each override calls the script function of the same
 * name, passes its arguments as named pairs and reads the answer as a boolean.
 */
package com.teltavel.rsmc.treasuretrails

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import com.teltavel.rsmc.scripts.getArgs
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

/** A step of a clue: passes when every check of the way the scroll is used holds. */
interface ClueScript : BaseScript {
    fun check(entity: LivingEntity, stack: ItemStack, world: Level): Boolean = true

    fun use(entity: LivingEntity, stack: ItemStack, world: Level): Boolean = true

    fun useOnBlock(entity: LivingEntity, stack: ItemStack, world: Level, pos: BlockPos): Boolean = true

    fun useOnEntity(entity: LivingEntity, stack: ItemStack, world: Level, target: LivingEntity): Boolean = true

    class Wrapped(private val script: InvocableScript) : ClueScript {
        override fun check(entity: LivingEntity, stack: ItemStack, world: Level) =
            call("check", "entity" to entity, "stack" to stack, "world" to world)

        override fun use(entity: LivingEntity, stack: ItemStack, world: Level) =
            call("use", "entity" to entity, "stack" to stack, "world" to world)

        override fun useOnBlock(entity: LivingEntity, stack: ItemStack, world: Level, pos: BlockPos) =
            call("useOnBlock", "entity" to entity, "stack" to stack, "world" to world, "pos" to pos)

        override fun useOnEntity(entity: LivingEntity, stack: ItemStack, world: Level, target: LivingEntity) =
            call("useOnEntity", "entity" to entity, "stack" to stack, "world" to world, "target" to target)

        /**
         * The argument list is built only inside the lambda handed to invokeIfPresent; a null from
         * the call or from getPolyBoolean falls back to true, so the step passes unless the script
         * answers false.
         */
        private fun call(name: String, vararg args: Pair<String, Any?>) =
            script.invokeIfPresent(name) { args.toList().getArgs() }?.getPolyBoolean() ?: true
    }
}
