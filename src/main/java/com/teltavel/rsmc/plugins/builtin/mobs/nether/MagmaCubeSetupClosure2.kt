/*
 * Supplies the EntityType constant f_20468_ on each call from one shared, stateless instance.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.nether

import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity

internal object MagmaCubeSetupClosure2 : () -> EntityType<out LivingEntity> {
    override fun invoke(): EntityType<out LivingEntity> = EntityType.f_20468_
}
