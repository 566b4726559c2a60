/*
 * Dragon variant with a fixed four-attribute builder and an m_6100_ override that returns a float
 * randomized around 1.5.
 */
package com.teltavel.rsmc.entity.mob.dragon

import com.teltavel.rsmc.entity.mob.AttributeCreator
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.level.Level

class EntityMetalDragon(type: EntityType<EntityMetalDragon>, world: Level) :
        EntityDragon(type, world, true) {

    override fun m_6100_(): Float {
        // Subtracting two draws centres the spread on zero. If nextFloat yields values in [0,1),
        // the result lies between 1.3 and 1.7; for example, 0.9 and 0.4 give 0.5*0.2+1.5 = 1.6.
        return (this.f_19796_.nextFloat() - this.f_19796_.nextFloat()) * 0.2f + 1.5f
    }

    companion object : AttributeCreator {
        override fun createAttributes(): AttributeSupplier.Builder {
            return Mob.m_21552_()
                    .m_22268_(Attributes.f_22281_, 1.0)
                    .m_22268_(Attributes.f_22276_, 10.0)
                    .m_22268_(Attributes.f_22279_, 0.25)
                    .m_22268_(Attributes.f_22277_, 8.0)
        }
    }

}
