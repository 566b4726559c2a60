/*
 * Defines a treasure-trail clue. Def.process merges a definition with an optional parent Clue and
 * stores the result in Clues, and toDef turns a Clue back into a Def. The use methods run every
 * attached ClueScript, each gated by its check, and succeed only when all scripts pass.
 * isValidForDifficulty filters clues by difficulty name.
 */
package com.teltavel.rsmc.treasuretrails

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.scripts.toDef

import net.minecraft.core.BlockPos
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

class Clue(val name: String, val weight: Float, val tail: Float, private val difficulties: List<String>, private val scripts: List<ClueScript>) : PluginObject {

    /**
     * Every script runs, even after an earlier one fails, because map finishes before all is
     * applied. A script whose check is false is skipped and counts as a failure. With no scripts
     * the result is true.
     */
    fun use(entity: LivingEntity, stack: ItemStack, world: Level): Boolean {
        return scripts.map { it.check(entity, stack, world) && it.use(entity, stack, world) }.all { it }
    }

    fun useOnBlock(entity: LivingEntity, stack: ItemStack, world: Level, pos: BlockPos): Boolean {
        return scripts.map { it.check(entity, stack, world) && it.useOnBlock(entity, stack, world, pos) }.all { it }
    }

    fun useOnEntity(entity: LivingEntity, stack: ItemStack, world: Level, target: LivingEntity): Boolean {
        return scripts.map { it.check(entity, stack, world) && it.useOnEntity(entity, stack, world, target) }.all { it }
    }

    /**
     * An empty list means the clue fits any difficulty.
     */
    fun isValidForDifficulty(difficulty: ClueDifficulty): Boolean {
        return difficulties.isEmpty() || difficulties.contains(difficulty.name);
    }

    override fun toDef(): Def {
        return Def(
            weight, tail, difficulties, if (scripts.isEmpty()) null else scripts.map(ClueScript::toDef)
        )
    }

    class Def(
        val weight: Float?, val tail: Float?, val difficulties: List<String>?, val scripts: List<ScriptDef>?
    ): PluginDef<Clue> {

        override fun process(name: String, parent: Clue?, manager: PluginManager) {
            Clues.set(name, Clue(
                name,
                weight ?: parent?.weight ?: 1f,
                tail ?: parent?.tail ?: 1f,
                difficulties ?: parent?.difficulties ?: emptyList(),
                scripts?.let { manager.resolve(it, ClueScript::class) } ?: parent?.scripts ?: emptyList()
            ))
        }
    }
}
