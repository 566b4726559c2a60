/*
 * Defines a status effect as weighted particle colors plus scripts: it applies only if every
 * script agrees, and tick, apply and expire events go to each script in list order with the same
 * context. Def builds the effect from plugin data, inheriting unset colors or scripts from a
 * parent, and registers it in StatusEffects; toDef turns it back into that data.
 */
package com.teltavel.rsmc.statuseffects

import com.teltavel.rsmc.particle.doRSMCParticles
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.json.common.WeightedColorDef
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.scripts.toDef
import com.teltavel.rsmc.util.WeightedObject
import com.teltavel.rsmc.world.component1
import com.teltavel.rsmc.world.component2
import com.teltavel.rsmc.world.component3
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class StatusEffect(private val colors: List<WeightedObject<Triple<Double, Double, Double>>>, private val scripts: List<StatusEffectScript>) : PluginObject {
    fun doParticleEffect(world: Level, pos: Vec3, size: Double) {
        // An effect with no colors draws no particles.
        if(colors.isEmpty()) {
            return
        }
        val (x, y, z) = pos
        doRSMCParticles(colors, 8, world, x, y, z, size)
    }

    /**
     * With no scripts, all returns true, so the effect always applies.
     */
    fun shouldEffectBeApplied(target: LivingEntity, world: Level): Boolean  = scripts.all {
        it.shouldEffectBeApplied(target, world)
    }

    fun tick(context: StatusEffectContext) {
        //Loop each script and run it
        call(context) { obj, ctx ->
            return@call obj.tick(ctx)
        }
    }

    fun onEffectApplied(context: StatusEffectContext) {
        call(context) { obj, ctx ->
            return@call obj.onEffectApplied(ctx)
        }
    }

    fun onEffectExpired(context: StatusEffectContext) {
        call(context) { obj, ctx ->
            return@call obj.onEffectExpired(ctx)
        }
    }


    private fun call(context: StatusEffectContext, callback: (StatusEffectScript, StatusEffectContext) -> Unit) {
        scripts.forEach {
            callback(it, context)
        }
    }

    /**
     * An empty script list is written as null rather than an empty list.
     */
    override fun toDef() = Def(colors.map { (color, weight) ->
        val (r, g, b) = color
        // Each channel in 0..1 is scaled to 0..255 and truncated; e.g. (1.0, 0.5, 0.0) gives 255,
        // 127, 0, i.e. #ff7f00.
        val hex = String.format("#%02x%02x%02x", (r * 255).toInt(), (g * 255).toInt(), (b * 255).toInt())
        return@map WeightedColorDef(weight, hex)
    }, scripts.takeIf { it.isNotEmpty() }?.map { (it as BaseScript).toDef() })

    class Def(
        val colors: List<WeightedColorDef>?,
        val scripts: List<ScriptDef>?
    ) : PluginDef<StatusEffect> {

        override fun process(name: String, parent: StatusEffect?, manager: PluginManager) {
            // Own values win, then the parent's, then an empty list; e.g. a child with only colors
            // keeps the parent's scripts.
            val colors = colors?.resolve() ?: parent?.colors ?: listOf()
            val resolvedScripts = scripts?.let { manager.resolve(it, StatusEffectScript::class) } ?: parent?.scripts ?: emptyList()
            StatusEffects.set(name, StatusEffect(colors, resolvedScripts))
        }
    }
}
