/*
 * Keeps an entity's max health at ten times its current Constitution level. It replaces one
 * additive modifier with a fixed id on the attribute. Afterwards it cuts current health down to
 * the new max if it now exceeds it.
 */
package com.teltavel.rsmc.entity

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.Skills
import java.util.UUID
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.ai.attributes.AttributeModifier
import net.minecraft.world.entity.ai.attributes.Attributes

/** Max health follows Constitution: ten points a level. */
object MaxHealthModifier {
    /**
     * The fixed id lets each update find and remove the modifier it added before, so modifiers
     * never stack up.
     */
    private val ID = UUID.fromString("0a5d3c1e-6f0b-4d0c-9b9e-5c6a1f2e7d41")

    fun updateMaxHealth(entity: LivingEntity) {
        // Entities without this attribute are left untouched.
        val instance = entity.getAttribute(Attributes.f_22276_) ?: return
        val maxHealth = entity.rsmc.skills[Skills.CONSTITUTION].currentLevel * 10.0
        instance.removeModifier(ID)
        // permanent, so it is saved with the entity
        instance.addPermanentModifier(AttributeModifier(ID, "rsmc_constitution", maxHealth - instance.baseValue, AttributeModifier.Operation.ADDITION))
        if (entity.m_21223_() > entity.m_21233_()) entity.m_21153_(entity.m_21233_())
    }
}
