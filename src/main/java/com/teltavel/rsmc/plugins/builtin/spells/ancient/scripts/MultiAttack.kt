package com.teltavel.rsmc.plugins.builtin.spells.ancient.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Missile
import net.minecraft.world.damagesource.IndirectEntityDamageSource
import net.minecraft.world.entity.LivingEntity

/**
 * A spell script that affects up to [maxTargets] targets within a [radius] of a missile's contact with the
 * initial hit.
 */
class MultiAttack(
    private val maxTargets: Int,
    val radius: Double,
    baseDamage: Float,
    damageType: String? = null
) : Missile(baseDamage, damageType) {

    /**
     * The default constructor which allows for overriding of the default [maxTargets] of `9`, and the default
     * [radius] of `3.0`.
     *
     * @param baseDamage the base damage added to the spell.
     * @param damageType the damage type for the spell, or using the spell's if [null].
     */
    constructor(baseDamage: Float, damageType: String?) : this(9, 3.0, baseDamage, damageType)

    override fun getProperties(): Map<String, Any?> {
            val props = super.getProperties().toMutableMap()
            props += "maxTargets" to maxTargets
            props += "radius" to radius
            return props
        }

    override fun onCombatEntityPost(context: SpellContext, target: LivingEntity, amount: Float) {
        val projectile = context.spell ?: return
        val nbt = projectile.persistentData
        // Don't activate if this damage is a result of a multi-attack component already activating
        if(nbt.getBoolean("secondPass"))
            return
        // Otherwise mark the spell so the hits below don't trigger it again
        nbt.putBoolean("secondPass", true)

        val aabb = target.boundingBox.inflate(radius)
        val options = context.world.getEntitiesOfClass(LivingEntity::class.java, aabb)
        val caster = context.caster
        var enemies = 0
        for(enemy in options) {
            if(enemy !== caster) {
                val source = IndirectEntityDamageSource("rsmc_magic", projectile, caster).bypassArmor().setMagic()
                enemy.hurt(source, onCombatEntity(context, enemy))
                enemies++

                // check if we have hit the target limit
                if(enemies == maxTargets)
                    break
            }
        }
    }

    /**
     * An easy way to acquire a [Provider] instance of this class.
     *
     * @property maxTargets the maximum amount of targets that are affected.
     * @property radius the radius of which targets can be in to be affected.
     * @property baseDamage the base damage added to the spell.
     * @property damageType the damage type for the spell, or using the spell's if [null].
     */
    class Provider(
        val maxTargets: Int?,
        val radius: Double?,
        val baseDamage: Float,
        val damageType: String?
    ) : BuiltinProvider<MultiAttack> {
        override fun getScript(manager: PluginManager) =
            MultiAttack(maxTargets ?: 9, radius ?: 3.0, baseDamage, damageType)
    }
}
