/*
 * Stops a living target's movement by attaching a movement-speed modifier when the effect is
 * applied and removing it on expiry, matched by a fixed UUID. Targets whose variant carries
 * immuneToBind are refused, and each tick deactivates the instance once its age reaches its
 * spacing.
 */
package com.teltavel.rsmc.plugins.builtin.statuseffects.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.scripting.applyAttributeModifier
import com.teltavel.rsmc.statuseffects.StatusEffectContext
import com.teltavel.rsmc.statuseffects.StatusEffectScript
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.ai.attributes.AttributeModifier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.level.Level
import java.util.UUID

class BindEffect : StatusEffectScript {
    override fun shouldEffectBeApplied(target: LivingEntity, world: Level): Boolean {
        val attributes = target.rsmc.variant
        return attributes?.hasAttribute("immuneToBind") != true
    }

    private val bindModifier = UUID.fromString("460b0e1b-d5aa-4580-820b-6fb4a23f15e2")

    override fun onEffectApplied(context: StatusEffectContext) {
        // MULTIPLY_TOTAL with -1.0 scales final speed by (1 - 1) = 0, so the target cannot walk
        // while the modifier is present.
        context.target.applyAttributeModifier(Attributes.MOVEMENT_SPEED, bindModifier, "bind", -1.0, AttributeModifier.Operation.MULTIPLY_TOTAL)
    }

    override fun onEffectExpired(context: StatusEffectContext) {
        context.target.getAttribute(Attributes.MOVEMENT_SPEED)?.removeModifier(bindModifier)
    }

    override fun tick(context: StatusEffectContext) {
        context.instance.apply {
            if (this.currentAge >= this.spacing) {
                active = false
            }
        }
    }
}
