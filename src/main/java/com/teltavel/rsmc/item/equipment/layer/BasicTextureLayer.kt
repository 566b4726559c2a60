/*
 * A texture layer drawn in one fixed colour, white (0xFFFFFF) by default, whatever the entity or
 * stack. It never returns null, so it is always drawn.
 */
package com.teltavel.rsmc.item.equipment.layer

import net.minecraft.client.color.item.ItemColors
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

class BasicTextureLayer(
    override val texture: ResourceLocation,
    private val color: Int = 0xFFFFFF,
    val alpha: Boolean = false
) : TextureLayer {
    override fun getColor(entity: LivingEntity, stack: ItemStack, itemColors: ItemColors) = color
}
