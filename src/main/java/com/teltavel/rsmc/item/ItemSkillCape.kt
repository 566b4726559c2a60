package com.teltavel.rsmc.item

import com.teltavel.rsmc.item.equipment.layer.IndexedColorLayer
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

// The cape of one skill, in the skill's colours (the trim colour once trimmed)
class ItemSkillCape(properties: Properties, texture: ResourceLocation) : Item(properties), CapeProvider {
    override val layers = listOf(IndexedColorLayer(texture, 0))

    override fun isBookEnchantable(stack: ItemStack, book: ItemStack): Boolean = false
}
