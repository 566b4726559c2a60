/*
 * Takes its colour from ItemColors for tint index tint on this stack, so the layer follows the
 * item's own tint. The value is passed on without any check.
 */
package com.teltavel.rsmc.item.equipment.layer

import net.minecraft.client.color.item.ItemColors
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

// Coloured like the item's tint layer [tint]
class IndexedColorLayer(override val texture: ResourceLocation, private val tint: Int) : TextureLayer {
    override fun getColor(entity: LivingEntity, stack: ItemStack, itemColors: ItemColors) = itemColors.m_92676_(stack, tint)
}
