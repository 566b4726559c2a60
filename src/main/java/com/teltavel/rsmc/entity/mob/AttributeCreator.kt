/*
 * Contract for a type that supplies a mob's attribute builder.
 */
package com.teltavel.rsmc.entity.mob

import net.minecraft.world.entity.ai.attributes.AttributeSupplier

interface AttributeCreator {
    fun createAttributes(): AttributeSupplier.Builder
}
