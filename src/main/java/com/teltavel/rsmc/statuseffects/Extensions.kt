/*
 * Entity helpers that route status effect calls through the StatusEffects registry; applying also
 * checks the effect's own scripts first.
 */
package com.teltavel.rsmc.statuseffects

import net.minecraft.world.entity.LivingEntity

fun LivingEntity.applyStatusEffect(instance: StatusEffectInstance) {
    // Skips application when f_46443_ on f_19853_ is set; that same f_19853_ is the world handed
    // to the scripts.
    if(f_19853_.f_46443_) {
        return
    }
    val statusEffect = instance.getEffect() ?: return
    if(!statusEffect.shouldEffectBeApplied(this, f_19853_)) {
        return
    }
    StatusEffects.applyStatusEffectToEntity(instance, this)
}

fun LivingEntity.removeStatusEffect(id: String) = StatusEffects.removeStatusEffectFromEntity(id, this)

fun LivingEntity.getStatusEffect(id: String) = StatusEffects.getStatusEffectFromEntity(id, this)

fun LivingEntity.hasStatusEffect(id: String) = getStatusEffect(id) != null
