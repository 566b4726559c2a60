package com.teltavel.rsmc.item.equipment.layer

import com.teltavel.rsmc.item.DecorationLayer
import com.teltavel.rsmc.item.hasDecoration
import net.minecraft.client.color.item.ItemColors
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

// Drawn only when the stack has the decoration of tint layer [tint] (1 trim, 2 crest)
class DecorationColorLayer(override val texture: ResourceLocation, private val tint: Int) : TextureLayer {
    override fun getColor(entity: LivingEntity, stack: ItemStack, itemColors: ItemColors) =
        itemColors.m_92676_(stack, tint).takeIf { stack.hasDecoration(DecorationLayer.values()[tint]) }
}
