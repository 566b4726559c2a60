/*
 * Defines a prayer book as a plugin object with a name, display text, sort order and scripts that
 * decide visibility and give failure messages. Def.process builds a book from a definition and
 * registers it in PrayerBooks under its name, filling each missing field from the parent or a
 * default. toDef turns a book back into a Def.
 */
package com.teltavel.rsmc.skill.prayer.prayerbook

import com.teltavel.rsmc.container.Grid
import com.teltavel.rsmc.plugins.keyOrString
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.scripts.toDef
import com.teltavel.rsmc.skill.prayer.Prayers

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

class PrayerBook(
    val name : String,
    val displayName: Component,
    val order: Int,
    val scripts: List<PrayerBookScript>
) : PluginObject {
    companion object {
        val grid = Grid(9, 5)
    }

    fun getPageCount(): Int {
        // Ceiling division by the grid size g, using Kotlin's integer division that truncates
        // toward zero. For g greater than one, zero prayers gives (-1)/g + 1 = 1, so an empty book
        // still has one page. Exactly g prayers gives one page, and g+1 gives two.
        return (Prayers.getPrayersForBook(name).size - 1) / grid.size + 1
    }

    fun getFailureMessages(entity: LivingEntity, world: Level): List<Component> {
        // Scripts that return null add nothing, so an empty list means every script passed.
        return scripts.mapNotNull { it.getFailureMessage(entity, world) }
    }

    fun isVisible(entity: LivingEntity): Boolean {
        // all() is true on an empty list, so a book with no scripts is always visible.
        return scripts.all { it.isVisible(entity) }
    }

    override fun toDef(): Def {
        return Def(
            displayName.keyOrString,
            order,
            if (scripts.isNotEmpty()) scripts.map { it.toDef() } else null
        )
    }

    class Def(val displayName: String?, val order: Int?, val scripts: List<ScriptDef>?): PluginDef<PrayerBook> {
        override fun process(name: String, parent: PrayerBook?, manager: PluginManager) {
            // For each field, the Def's own value wins, then the parent's, then a default: the
            // name as plain text, order 0, or an empty script list. If resolve returns null, the
            // parent's scripts are used.
            PrayerBooks[name] = PrayerBook(
                name,

                displayName?.let { TextComponent(it) }
                    ?: parent?.displayName
                    ?: TextComponent(name),

                order
                    ?: parent?.order
                    ?: 0,

                if (scripts != null)
                    manager.resolve(scripts, PrayerBookScript::class)
                        ?: if (parent != null) parent.scripts else emptyList()
                else
                    if (parent != null) parent.scripts else emptyList()
            )
        }
    }
}
