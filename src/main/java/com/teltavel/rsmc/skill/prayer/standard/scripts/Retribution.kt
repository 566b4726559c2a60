/*
 * When the owner is killed, hurts every living entity within 3 blocks by a quarter of the owner's
 * effective Prayer level.
 */
package com.teltavel.rsmc.skill.prayer.standard.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.KillEvent
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.prayer.PrayerScript
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.LivingEntity

class Retribution : PrayerScript {
    override fun onKilled(event: KillEvent.OnKilled) {
        val entity = event.entity
        // Passing entity as the excluded one keeps the dying owner out of its own blast.
        val entities = entity.level.getEntities(entity, entity.boundingBox.inflate(3.0)).filterIsInstance<LivingEntity>()

        if (entities.isEmpty()) return

        // Level 70 deals 17.5 to each target.
        val damageAmount = (entity.rsmc.skills[Skills.PRAYER].effectiveLevel * 0.25).toFloat()
        entities.forEach { it.hurt(DamageSource("rsmc_prayer"), damageAmount) }
    }
}
