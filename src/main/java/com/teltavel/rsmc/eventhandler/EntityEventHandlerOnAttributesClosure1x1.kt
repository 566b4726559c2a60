package com.teltavel.rsmc.eventhandler

import net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder
import net.minecraft.world.entity.ai.attributes.Attributes

/** The Barrows brothers' attributes beyond a living entity's; their health comes from Constitution. */
internal object EntityEventHandlerOnAttributesClosure1x1 : (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        builder.m_22268_(Attributes.f_22281_, 1.0)
            .m_22268_(Attributes.f_22279_, 0.25)
            .m_22268_(Attributes.f_22277_, 16.0)
    }
}
