/*
 * Cape item supplying a single texture layer, built from a name under rsmc's
 * textures/models/armor, with optional tint and alpha.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.item.equipment.layer.BasicTextureLayer
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

class ItemUndecoratableCape(properties: Properties, texture: String, color: Int = 0xFFFFFF, enableAlpha: Boolean = false) : Item(properties), CapeProvider {
  /**
   * With defaults the tint is 0xFFFFFF and alpha is disabled.
   */
  override val layers = listOf(BasicTextureLayer(ResourceLocation("rsmc", "textures/models/armor/$texture.png"), color, enableAlpha))

  override fun isBookEnchantable(stack: ItemStack, book: ItemStack) = false
}
