/*
 * Holds a named potion effect and passes each drink or use on to its scripts, merging their
 * optional results into one BooleanMessage. Def rebuilds an effect from JSON and falls back to the
 * parent definition field by field.
 */
package com.teltavel.rsmc.magic.potion

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.keyOrString
import com.teltavel.rsmc.scripts.BooleanMessage
import com.teltavel.rsmc.scripts.toDef
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity

/**
 * A potion's effect (JSON "potionEffects"), named by a herblore ingredient: its [scripts] act when it is drunk or used.
 */
class PotionEffect(
    val name: String,
    val displayName: Component,
    private val scripts: List<PotionScript>,
) : PluginObject {

    /**
     * The display name comes first, followed by each script's description; scripts that return
     * null add nothing.
     */
    fun getDescription(consumer: LivingEntity, instance: PotionEffectInstance): List<Component> =
        listOf(displayName) + scripts.mapNotNull { it.getDescription(consumer, instance) }

    fun onConsume(context: PotionEffectContext) = combine(scripts.mapNotNull { it.onConsume(context) })

    fun onUse(context: PotionEffectContext, pos: BlockPos) = combine(scripts.mapNotNull { it.onUse(context, pos) })

    // Succeeds if any script did; the first message is shown, "nothing happens" if no script acted
    private fun combine(results: List<BooleanMessage>) = if (results.isEmpty())
        BooleanMessage(false, TranslatableComponent("info.general.nothing_happens"))
    else BooleanMessage(results.any { it.success }, results.firstNotNullOfOrNull { it.message })

    /**
     * The inverse of Def.process: the display name, as given by keyOrString, and each script are
     * turned back into definition form.
     */
    override fun toDef() = Def(displayName.keyOrString, scripts.map { it.toDef() })

    class Def(val displayName: String?, val scripts: List<ScriptDef>?) : PluginDef<PotionEffect> {
        // Each field falls back in turn: first the JSON value, then the parent's, then a default.
        // A Def with no displayName and no parent gets TranslatableComponent(name), and one with
        // no scripts anywhere gets an empty list.
        override fun process(name: String, parent: PotionEffect?, manager: PluginManager) {
            PotionEffects[name] = PotionEffect(
                name,
                displayName?.let { TranslatableComponent(it) } ?: parent?.displayName ?: TranslatableComponent(name),
                scripts?.let { manager.resolve(it, PotionScript::class) } ?: parent?.scripts ?: emptyList(),
            )
        }
    }
}
