/*
 * Keeps a registry of status effects keyed by string and routes each entity call to that entity's
 * status-effect manager capability. If an entity has no such capability, the calls do nothing, and
 * the getter returns null. The string-invoke DSL runs a Builder block and stores the finished
 * effect under the receiver string. Builder collects weighted colours as RGB triples in the 0.0 to
 * 1.0 range, plus attached scripts.
 */
package com.teltavel.rsmc.statuseffects

import com.teltavel.rsmc.capability.Capabilities
import com.teltavel.rsmc.plugins.api.data.StringValueDataManager
import com.teltavel.rsmc.util.WeightedObject
import java.awt.Color
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity

object StatusEffects : StringValueDataManager<StatusEffect>("statusEffects", StatusEffect.Def::class) {

    fun applyStatusEffectToEntity(instance: StatusEffectInstance, entity: LivingEntity) {
        useCap(entity) {
            applyStatusEffect(entity, instance)
        }
    }

    fun tick(entity: LivingEntity) {
        useCap(entity) {
            tick(entity)
        }
    }

    /**
     * The result is null both when the entity has no manager and when the manager has no effect
     * with this id.
     */
    fun getStatusEffectFromEntity(id: String, entity: Entity): StatusEffectInstance? =
        useCap(entity) { getStatusEffect(id) }

    fun removeStatusEffectFromEntity(id: String, entity: Entity) {
        useCap(entity) {
            removeStatusEffect(id)
        }
    }

    // Runs the block on the entity's status effect manager, or returns null if it has none.
    private inline fun <R> useCap(entity: Entity, block: StatusEffectManager.() -> R): R? =
        Capabilities.statusEffects.getFor(entity)?.block()

    /**
     * DSL entry, as in "poison" { ... }: builds the effect and registers it under the string,
     * replacing any entry with the same id.
     */
    operator fun String.invoke(block: Builder.() -> Unit) {
        val builder = Builder().apply(block)
        set(this, builder.effect)
    }

    class Builder() {
        private val colors = ArrayList<WeightedObject<Triple<Double, Double, Double>>>()
        private val scripts = ArrayList<StatusEffectScript>()

        /**
         * Each read builds a new StatusEffect from the builder's current lists.
         */
        val effect get() = StatusEffect(colors, scripts)

        /**
         * Each channel is divided by 255.0, so Color(255, 128, 0) becomes (1.0, about 0.502, 0.0).
         */
        infix fun Color.weighted(weight: Float) {
            val r = red / 255.0
            val g = green / 255.0
            val b = blue / 255.0
            colors += WeightedObject(Triple(r, g, b), weight)
        }

        /**
         * Color.decode parses strings such as "#FF8000" or "0xFF8000" and throws
         * NumberFormatException on bad input.
         */
        infix fun String.weighted(weight: Float) = Color.decode(this) weighted weight
        /**
         * Color(Int) reads the low 24 bits as RGB and ignores alpha.
         */
        infix fun Int.weighted(weight: Float) = Color(this) weighted weight

        fun attach(script: StatusEffectScript) {
            scripts += script
        }

    }

}
