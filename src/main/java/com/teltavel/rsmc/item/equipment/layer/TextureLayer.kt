/*
 * Each layer supplies a texture and a colour for each stack. render walks the layers in list
 * order, skips any layer whose colour is null, and passes each remaining texture to draw along
 * with its colour.
 */
package com.teltavel.rsmc.item.equipment.layer

import net.minecraft.client.color.item.ItemColors
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

// One texture of a worn item, drawn in a colour taken from the stack (null: not drawn)
interface TextureLayer {
    val texture: ResourceLocation

    fun getColor(entity: LivingEntity, stack: ItemStack, itemColors: ItemColors): Int?

    companion object {
        fun render(
            layers: List<TextureLayer>,
            entity: LivingEntity,
            stack: ItemStack,
            itemColors: ItemColors,
            draw: (Float, Float, Float, Float, ResourceLocation) -> Unit
        ) = layers.forEach { layer ->
            val color = layer.getColor(entity, stack, itemColors) ?: return@forEach
            // The colour is split into RGB fractions with alpha fixed at 1, and bits above the low
            // 24 are ignored; for example, 0xFF8000 gives 1.0, about 0.502 and 0.0.
            draw((color shr 16 and 255) / 255f, (color shr 8 and 255) / 255f, (color and 255) / 255f, 1f, layer.texture)
        }
    }
}
