/*
 * Bundles the drinker, their world and the potion instance passed to each script call.
 */
package com.teltavel.rsmc.magic.potion

import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

class PotionEffectContext(val consumer: LivingEntity, val world: Level, val instance: PotionEffectInstance)
