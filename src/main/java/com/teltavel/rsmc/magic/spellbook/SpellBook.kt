/*
 * Defines a named spell book that is built from a plugin definition, stored under its name and can
 * be turned back into a definition. Def.process fills each missing field from a parent book and
 * then a default, while toDef goes the other way. At runtime the book counts its spell pages and
 * gathers failure messages from its scripts.
 */
package com.teltavel.rsmc.magic.spellbook

import com.teltavel.rsmc.container.Grid
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.keyOrString
import com.teltavel.rsmc.scripts.toDef
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

class SpellBook(
        val name: String,
        val displayName: Component,
        val order: Int,
        val scripts: List<SpellBookScript>
) : PluginObject {

    /**
     * Ceiling division of the spell count by grid.size; with a grid size above one, zero spells
     * still gives one page because -1 / size truncates to 0.
     */
    fun getPageCount(): Int {
        return (MagicSpells.getSpellsForSpellBook(name).size - 1) / grid.size + 1
    }

    /**
     * Scripts that return null add nothing, so the list is empty when nothing fails.
     */
    fun getFailureMessages(caster: LivingEntity, world: Level): List<Component> {
        return scripts.mapNotNull {
            val failure = it.getFailureMessage(caster, world)
            failure?.let { TextComponent(it) }
        }
    }

    /**
     * An empty script list is written as null, which makes process fall back to a parent's
     * scripts.
     */
    override fun toDef(): Def {

        return Def(
                displayName = this.displayName.keyOrString,
                order = this.order,
                scripts = if (this.scripts.isNotEmpty()) this.scripts.map { it.toDef() } else null,
        )
    }

    class Def(
            val displayName: String?,
            val order: Int?,
            val scripts: List<ScriptDef>?,
    ) : PluginDef<SpellBook> {
        /**
         * Each field falls back to the explicit value, then the parent, then a default: the name
         * as display text, order 0 or no scripts.
         */
        override fun process(name: String, parent: SpellBook?, manager: PluginManager) {
            SpellBooks[name] = SpellBook(
                    name = name,
                    displayName = displayName?.let { TextComponent(it) } ?: parent?.displayName
                    ?: TextComponent(name),
                    order = order ?: parent?.order ?: 0,
                    scripts = scripts?.let { manager.resolve(it, SpellBookScript::class) } ?: parent?.scripts
                    ?: emptyList()
            )
        }
    }

    companion object {
        val grid = Grid(9, 5)
    }
}
