/*
 * Describes a clue difficulty: display name, color, step range and reward drop. Def.process merges
 * a definition with an optional parent and registers the result in ClueDifficulties. toDef writes
 * the color back as hex text.
 */
package com.teltavel.rsmc.treasuretrails

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.EMPTY_DROP
import com.teltavel.rsmc.rgb
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef

import java.awt.Color
import kotlin.math.max
import kotlin.math.min

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent

class ClueDifficulty(
    val name: String, val displayName: Component, val color: Int, val minSteps: Int, val maxSteps: Int, val reward: Drop
): PluginObject {
    override fun toDef(): Def {
        return Def(
            displayName.string,
            Integer.toHexString(color),
            minSteps,
            maxSteps,
            reward.toDef(1f, 1f)
        )
    }

    class Def(
        val displayName: String?,
        val color: String?,
        val minSteps: Int?,
        val maxSteps: Int?,
        val reward: Drop.Def?,
    ): PluginDef<ClueDifficulty> {
        override fun process(name: String, parent: ClueDifficulty?, manager: PluginManager) {
            // Each field takes the def's value, then the parent's, then a default. maxSteps falls
            // back to the resolved minSteps, so a def with only minSteps 4 and no parent gets a
            // range of 4 to 4.
            val minSteps = minSteps ?: parent?.minSteps ?: 1
            val maxSteps = maxSteps ?: parent?.maxSteps ?: minSteps
            ClueDifficulties.set(
                name,
                ClueDifficulty(
                    name,
                    this.displayName?.let(::TextComponent) ?: parent?.displayName ?: TextComponent(name),
                    this.color?.rgb ?: parent?.color ?: Color.BLACK.rgb,
                    min(minSteps, maxSteps),
                    max(minSteps, maxSteps),
                    reward?.getDropTableDrop(manager) ?: parent?.reward ?: EMPTY_DROP,
                )
            )
        }
    }
}
